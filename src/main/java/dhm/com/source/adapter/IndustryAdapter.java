package dhm.com.source.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dhm.com.source.R;
import dhm.com.source.entity.GetIndustryFollowBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the followed industries, each with a delete mark that reports the cell's position
 * through the OnClick set by setdeleteClick. Shows the caller's list itself, so the caller can
 * reorder it in place and call notifyItemMoved.
 */
public class IndustryAdapter extends RecyclerView.Adapter<IndustryAdapter.ViewHolder> {

    List<GetIndustryFollowBean.DataBean> list = new ArrayList<>();

    private Context context;

    public IndustryAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<GetIndustryFollowBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public IndustryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_industry_follow, parent, false);
        return new IndustryAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final IndustryAdapter.ViewHolder holder, int position) {
        holder.name.setText(list.get(position).getIndustry_name());

        holder.del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current position, as cells may have been dragged since they were bound.
                int pos = holder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION && onClick != null)
                    onClick.item(pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        public TextView name, del;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            del = itemView.findViewById(R.id.del);
        }
    }

    private IndustryAdapter.OnClick onClick;

    public interface OnClick {
        public void item(int position);
    }

    public void setdeleteClick(IndustryAdapter.OnClick onClick) {
        this.onClick = onClick;
    }
}
