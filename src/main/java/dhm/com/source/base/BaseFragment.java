package dhm.com.source.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Base of every page fragment. Subclasses inflate and bind their view in onCreateView; once the
 * view exists initView runs, and initView starts the first load itself.
 */
public abstract class BaseFragment extends Fragment {

    /** True once initView has run for the current view. */
    protected boolean isLoad;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        isLoad = true;
    }

    protected abstract int getLayout();

    protected abstract void initView();

    protected abstract void initData();
}
