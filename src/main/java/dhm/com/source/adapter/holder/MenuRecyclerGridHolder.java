/*
 * Holds one menu grid cell and keeps its label TextView, found by id once when the holder is
 * created, for later binding.
 */
package dhm.com.source.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dhm.com.source.R;

public class MenuRecyclerGridHolder extends RecyclerView.ViewHolder  {
    public  TextView tv_name;

    public MenuRecyclerGridHolder(View view) {
        super(view);
        tv_name = view.findViewById(R.id.desc);
    }
}
