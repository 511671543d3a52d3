/*
 * Backs a draggable grid of menu entries, building function cells or dash placeholder cells by
 * view type and filling function cells with a name and a delete button. A listener set by the
 * caller receives delete taps with the item and its current adapter position. When the last entry
 * is a placeholder, the drag range stops one short of the end, so that entry stays fixed while the
 * rest can be reordered.
 */
package dhm.com.source.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;

import dhm.com.source.R;
import dhm.com.source.adapter.holder.MenuHeaderRecyclerGridHolder;
import dhm.com.source.entity.MenuItem;
import dhm.com.source.recyclerview.BaseDraggableRecyclerAdapter;

import java.util.List;

/**
 * 类描述：可拖拽的菜单适配器
 */
public class MenuHeaderRecyclerGridAdapter extends BaseDraggableRecyclerAdapter<MenuHeaderRecyclerGridHolder, MenuItem> {
    private int maxSlots;
    /**
     * When false, delete buttons on function cells are hidden; it is set only through the
     * constructor.
     */
    private boolean showEditIcon;

    public interface OnDeleteClickListener{
        void onDeleteClick(View view, MenuItem item, int position);
    }

    private OnDeleteClickListener mOnDeleteClickListener;

    public void setOnDeleteClickListener(OnDeleteClickListener onDeleteClickListener) {
        mOnDeleteClickListener = onDeleteClickListener;
    }

    public MenuHeaderRecyclerGridAdapter(List<MenuItem> mRecyclerItems, RecyclerView recyclerView, boolean showEditIcon) {
        super(mRecyclerItems, recyclerView);
        this.showEditIcon = showEditIcon;
    }

    @Override
    public MenuHeaderRecyclerGridHolder createRecyclerViewHolder(ViewGroup parent, int viewType) {
        // View type 1 gets the dash layout; every other value falls back to the function layout.
        int layout = R.layout.item_menu_grid_func;
        if (viewType == 1)
            layout = R.layout.item_menu_grid_dash;
        return new MenuHeaderRecyclerGridHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    public int getMaxSlots() {
        return maxSlots;
    }

    public void setMaxSlots(int maxSlots) {
        this.maxSlots = maxSlots;
    }

    @Override
    public void bindViewHolder(final MenuHeaderRecyclerGridHolder holder, final MenuItem menuItem) {
        // Placeholder items (view type 1) get no binding, so their cells show only what the dash
        // layout inflates.
        if (menuItem.getViewType() != 1) {
            holder.tv_delete.setVisibility(showEditIcon ? View.VISIBLE : View.GONE);
            holder.tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the tap happens rather than when the cell is
                    // bound, so it stays correct after a drag has moved the cell.
                    if (mOnDeleteClickListener != null)
                        mOnDeleteClickListener.onDeleteClick(v, menuItem, holder.getAdapterPosition());
                }
            });

            holder.tv_name.setText(menuItem.getName());
        }
    }

    @Override
    public int getItemCount() {
        return mRecyclerItems == null ? 0 : mRecyclerItems.size();
    }

    /**
     * Example: five items with a placeholder last give the range 0 to 3, which locks index 4; with
     * no placeholder the range is 0 to 4.
     */
    @Override
    public ItemDraggableRange onGetItemDraggableRange(MenuHeaderRecyclerGridHolder holder, int position) {
        //如果最后一项的 viewType 为 1，那么这一项不能进行拖拽
        if (mRecyclerItems.get(getItemCount() - 1).getViewType() == 1)
            return new ItemDraggableRange(0, getItemCount() - 2);
        else
            return new ItemDraggableRange(0, getItemCount() - 1);
    }

}
