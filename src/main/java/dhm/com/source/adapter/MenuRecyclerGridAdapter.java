/*
 * Displays a plain, non-draggable grid of menu entries, inflating one cell layout for every view
 * type and binding only each entry's name into it.
 */
package dhm.com.source.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import dhm.com.source.R;
import dhm.com.source.adapter.holder.MenuRecyclerGridHolder;
import dhm.com.source.entity.MenuItem;
import dhm.com.source.recyclerview.BaseSimpleRecyclerAdapter;

import java.util.List;

/**
 * 类描述：菜单适配器
 */
public class MenuRecyclerGridAdapter extends BaseSimpleRecyclerAdapter<MenuRecyclerGridHolder, MenuItem> {
    public MenuRecyclerGridAdapter(List<MenuItem> mRecyclerItems) {
        super(mRecyclerItems);
    }

    @Override
    public MenuRecyclerGridHolder createRecyclerViewHolder(ViewGroup parent, int viewType) {
        return new MenuRecyclerGridHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu_grid, parent, false));
    }

    @Override
    public void bindViewHolder(MenuRecyclerGridHolder holder, MenuItem menuItem) {
        holder.tv_name.setText(menuItem.getName());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the grid can be created before any data arrives.
        return mRecyclerItems == null ? 0 : mRecyclerItems.size();
    }
}
