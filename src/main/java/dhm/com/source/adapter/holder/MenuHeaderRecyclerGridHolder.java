/*
 * Extends the menu grid holder with a delete view and the drag state that the draggable
 * RecyclerView library reads and writes. The library passes flags to setDragStateFlags, which
 * keeps them and copies them into the DraggableItemState object that getDragState returns. Through
 * this shared state the two getters always agree.
 */
package dhm.com.source.adapter.holder;

import android.view.View;
import android.widget.TextView;

import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemState;
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemViewHolder;

import dhm.com.source.R;

public class MenuHeaderRecyclerGridHolder extends MenuRecyclerGridHolder implements DraggableItemViewHolder {
    private int mDragStateFlags;
    private final DraggableItemState mDragState = new DraggableItemState();
    public TextView tv_delete;

    public MenuHeaderRecyclerGridHolder(View view) {
        super(view);

        tv_delete=view.findViewById(R.id.delete);
    }

    @Override
    public void setDragStateFlags(int flags) {
        mDragStateFlags = flags;
        mDragState.setFlags(flags);
    }

    @Override
    public int getDragStateFlags() {
        return mDragStateFlags;
    }

    @Override
    public DraggableItemState getDragState() {
        return mDragState;
    }


}
