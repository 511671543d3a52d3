/*
 * Holds a row whose layout contains a nested RecyclerView, looked up once by id so an adapter can
 * fill it when binding.
 */
package dhm.com.source.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import dhm.com.source.R;

public class MenuEditRecyclerListHolder extends RecyclerView.ViewHolder  {
    public  RecyclerView recyclerView;

    public MenuEditRecyclerListHolder(View view) {
        super(view);
        recyclerView = view.findViewById(R.id.recycler);
    }
}
