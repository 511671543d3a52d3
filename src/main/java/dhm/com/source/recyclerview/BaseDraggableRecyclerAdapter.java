package dhm.com.source.recyclerview;

import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemViewHolder;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;

import dhm.com.source.entity.MenuItem;

import java.util.List;

/**
 * Base adapter for menu items that can be reordered by drag and drop with advrecyclerview's
 * RecyclerViewDragDropManager. The view type of a row is its item's viewType (1 = dash
 * placeholder, which cannot be dragged). Ids are stable (the item's identity), as the drag
 * manager requires.
 */
public abstract class BaseDraggableRecyclerAdapter<VH extends RecyclerView.ViewHolder & DraggableItemViewHolder, T extends MenuItem>
        extends BaseSimpleRecyclerAdapter<VH, T> implements DraggableItemAdapter<VH> {

    public BaseDraggableRecyclerAdapter(List<T> items, RecyclerView recyclerView) {
        super(items);
        setHasStableIds(true);
    }

    @Override
    public int getItemViewType(int position) {
        return mRecyclerItems.get(position).getViewType();
    }

    @Override
    public long getItemId(int position) {
        return System.identityHashCode(mRecyclerItems.get(position));
    }

    @Override
    public boolean onCheckCanStartDrag(VH holder, int position, int x, int y) {
        // The dash placeholder stays where it is.
        return mRecyclerItems.get(position).getViewType() != 1;
    }

    @Override
    public ItemDraggableRange onGetItemDraggableRange(VH holder, int position) {
        return null;
    }

    /**
     * Called once, on drop. Only the data moves here: the drag manager has already shown the
     * move, so the rows are refreshed in onItemDragFinished.
     */
    @Override
    public void onMoveItem(int fromPosition, int toPosition) {
        if (fromPosition == toPosition) {
            return;
        }
        T item = mRecyclerItems.remove(fromPosition);
        mRecyclerItems.add(toPosition, item);
    }

    @Override
    public boolean onCheckCanDrop(int draggingPosition, int dropPosition) {
        return true;
    }

    @Override
    public void onItemDragStarted(int position) {
    }

    @Override
    public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {
        notifyDataSetChanged();
    }
}
