/*
 * Displays entries as text rows with a cancle icon and routes three gestures. A plain tap on the
 * row goes to the OnClick set by setdeleteClick. A tap on the cancle icon goes to the
 * OnIntentClick set by setaddClick. A long press opens AddspeechcraftActivity with the entry's
 * content and id. Data arrives through setList, which replaces the list and redraws all rows. Both
 * callbacks must be set before rows are tapped, or the tap throws NullPointerException.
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
import dhm.com.source.entity.SpeechcraftListBean;

import java.util.ArrayList;
import java.util.List;

public class SpeechcraftAdapter extends RecyclerView.Adapter<SpeechcraftAdapter.ViewHolder> {

    List<SpeechcraftListBean.DataBean> list =new ArrayList<>();

    private Context context;

    public SpeechcraftAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<SpeechcraftListBean.DataBean> list){
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SpeechcraftAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_speechcraft, null);
        return new SpeechcraftAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SpeechcraftAdapter.ViewHolder holder, int position) {

        holder.content.setText(list.get(position).getContent());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClick.item(position);
            }
        });

        // This OnIntentClick takes the position, unlike the parameterless variant in the other
        // adapters, so the caller knows which entry's icon was tapped.
        holder.cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onIntentClick.item(position);
            }
        });

        // Returning true consumes the long press, so the plain click listener on the same row does
        // not also fire.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Intent intent = new Intent(context, AddspeechcraftActivity.class);
                // Both extras are built with ""+, so they always arrive as strings; a null content
                // would arrive as the text null. Type "4" tells this launch apart from the "1" and
                // "2" launches that SpeechcraftListAdapter sends to the same activity.
                intent.putExtra("content", ""+list.get(position).getContent());
                intent.putExtra("speechcraft_id",""+list.get(position).getSpeechcraft_id());
                intent.putExtra("type","4");
                context.startActivity(intent);
                return true;
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        public TextView content;
        public ImageView cancle;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            content =itemView.findViewById(R.id.content);
            cancle =itemView.findViewById(R.id.cancle);
        }
    }


    private SpeechcraftAdapter.OnClick onClick;
    private SpeechcraftAdapter.OnIntentClick onIntentClick;
    public interface OnClick{
        public void item(int position);
    }

    public void setdeleteClick(SpeechcraftAdapter.OnClick onClick){
        this.onClick = onClick;
    }

    public interface OnIntentClick{
        public void item(int position);
    }

    public void setaddClick(SpeechcraftAdapter.OnIntentClick onIntentClick){
        this.onIntentClick = onIntentClick;
    }


}
