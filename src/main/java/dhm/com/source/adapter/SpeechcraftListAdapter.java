/*
 * Shows category names in item_industry rows. Every row but the last carries a delete icon, and
 * whatever entry comes last in the list passed to setList is treated as the add row. Delete taps
 * go to the OnClick callback set with setdeleteClick. The add row and long presses on ordinary
 * rows both launch AddspeechcraftActivity, told apart by the type extra: "1" for the add row, and
 * "2" with cat_id and cat_name for a long-pressed category.
 */
package dhm.com.source.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dhm.com.source.R;
import dhm.com.source.activity.AddspeechcraftActivity;
import dhm.com.source.entity.CatLListBean;

import java.util.ArrayList;
import java.util.List;

public class SpeechcraftListAdapter extends RecyclerView.Adapter<SpeechcraftListAdapter.ViewHolder> {

    List<CatLListBean.DataBean> list =new ArrayList<>();

    private Context context;

    public SpeechcraftListAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<CatLListBean.DataBean> list){
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SpeechcraftListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_industry, null);
        return new SpeechcraftListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SpeechcraftListAdapter.ViewHolder holder, int position) {

        holder.name.setText(list.get(position).getCat_name());

        // The delete listener is attached on every row, including the last, but the icon is hidden
        // there, so it cannot be tapped. onClick must be set first, or a tap throws.
        holder.cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClick.item(position);
            }
        });

        // The last entry acts as the "add category" item
        if (position==list.size()-1){
            // With 4 entries, only position 3 takes this branch. Visibility is set in both
            // branches because a recycled holder may arrive with the icon state left over from
            // another position. An empty list binds no rows, so size()-1 being -1 never matters.
            holder.cancle.setVisibility(View.GONE);
            holder.itemView.setOnLongClickListener(null);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, AddspeechcraftActivity.class);
                    // Type "1" carries no category extras because the add row stands for no
                    // existing category.
                    intent.putExtra("type","1");
                    context.startActivity(intent);
                }
            });
        }else {
            holder.cancle.setVisibility(View.VISIBLE);
            holder.itemView.setOnClickListener(null);
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    Intent intent = new Intent(context, AddspeechcraftActivity.class);
                    // cat_id is turned into a string with ""+, while cat_name is passed exactly as
                    // the bean returns it. Returning true below consumes the long press so no
                    // plain click follows.
                    intent.putExtra("cat_id", ""+list.get(position).getCat_id());
                    intent.putExtra("cat_name", list.get(position).getCat_name());
                    intent.putExtra("type","2");
                    context.startActivity(intent);
                    return true;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        public TextView name;
        public ImageView cancle;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            name =itemView.findViewById(R.id.name);
            cancle =itemView.findViewById(R.id.cancle);
        }
    }


    private SpeechcraftListAdapter.OnClick onClick;
    private SpeechcraftListAdapter.OnIntentClick onIntentClick;
    public interface OnClick{
        public void item(int position);
    }

    public void setdeleteClick(SpeechcraftListAdapter.OnClick onClick){
        this.onClick = onClick;
    }

    public interface OnIntentClick{
        public void item(int position);
    }

    public void setaddClick(SpeechcraftListAdapter.OnIntentClick onIntentClick){
        this.onIntentClick = onIntentClick;
    }


}
