/*
 * Binds export records to rows showing when each was made and how many entries it holds. The whole
 * row and its export button share one listener, which passes the row's position to the caller's
 * callback, and the caller decides what happens with that position. setList swaps in a new list
 * and redraws every row.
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
import dhm.com.source.entity.ExportListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists past exports (time and number of customers). Tapping a row or its export button reports
 * the row's position through the OnClick set by setdeleteClick; the caller exports that sheet.
 */
public class ExportAdapter extends RecyclerView.Adapter<ExportAdapter.ViewHolder> {

    /**
     * Empty until setList, so nothing is shown before the first load.
     */
    List<ExportListBean.DataBean> list = new ArrayList<>();

    private Context context;

    public ExportAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<ExportListBean.DataBean> list) {
        // Stores the caller's list itself, not a copy.
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ExportAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_export, parent, false);
        return new ExportAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ExportAdapter.ViewHolder holder, final int position) {
        holder.time.setText(list.get(position).getCreate_time());
        // The count goes inside a fixed phrase, so a count of 12 shows as "共12条".
        holder.count.setText("共" + list.get(position).getCount() + "条");

        // One listener serves both views, so a tap on the row and a tap on its button are handled
        // the same way; the position is fixed when the row is bound.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback set, taps do nothing.
                if (onClick != null)
                    onClick.item(position);
            }
        };
        holder.itemView.setOnClickListener(listener);
        holder.export.setOnClickListener(listener);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        public TextView time, count, export;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            time = itemView.findViewById(R.id.time);
            count = itemView.findViewById(R.id.count);
            export = itemView.findViewById(R.id.export);
        }
    }

    private ExportAdapter.OnClick onClick;

    public interface OnClick {
        public void item(int position);
    }

    public void setdeleteClick(ExportAdapter.OnClick onClick) {
        this.onClick = onClick;
    }
}
