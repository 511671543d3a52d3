/*
 * Binds the full list of industries to grid cells that show the category name, and reports taps to
 * one callback. The cell and its add mark share a listener that passes the cell's position to the
 * callback, and the caller looks up the industry at that position. setList replaces the list and
 * redraws every cell.
 */
package dhm.com.source.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dhm.com.source.R;
import dhm.com.source.entity.GetIndustryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of all industries. Tapping a cell or its add mark reports the cell's position through the
 * OnClick set by setdeleteClick; the caller follows that industry.
 */
public class IndustryMoreAdapter extends RecyclerView.Adapter<IndustryMoreAdapter.ViewHolder> {

    /**
     * Empty until setList, so the grid starts with no cells.
     */
    List<GetIndustryBean.DataBean> list = new ArrayList<>();

    private Context context;

    public IndustryMoreAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<GetIndustryBean.DataBean> list) {
        // Keeps a reference to the caller's list, not a copy.
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public IndustryMoreAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_industry_more, parent, false);
        return new IndustryMoreAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull IndustryMoreAdapter.ViewHolder holder, final int position) {
        // The label comes from getCatName, with no fallback for a null name.
        holder.name.setText(list.get(position).getCatName());

        // A single listener serves the cell and its add mark, so both taps report the same
        // position, fixed when the cell is bound.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until setdeleteClick has supplied a callback.
                if (onClick != null)
                    onClick.item(position);
            }
        };
        holder.itemView.setOnClickListener(listener);
        holder.add.setOnClickListener(listener);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        public TextView name, add;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            add = itemView.findViewById(R.id.add);
        }
    }

    /**
     * The one callback for this grid, set through setdeleteClick.
     */
    private IndustryMoreAdapter.OnClick onClick;

    public interface OnClick {
        public void item(int position);
    }

    public void setdeleteClick(IndustryMoreAdapter.OnClick onClick) {
        this.onClick = onClick;
    }
}
