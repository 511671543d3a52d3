/*
 * Lists favorite video entries in the same message_like row used by the article adapters. Each row
 * shows a cover image from a fixed host plus the entry's cover path, the video title, the video id
 * and a fixed 收藏 label with the radio icon. setList swaps in a new list and redraws every row. Row
 * taps reach the OnClick listener and taps on the del view reach the OnIntentClick listener, both
 * with the position fixed at bind time.
 */
package dhm.com.source.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

import dhm.com.source.R;
import dhm.com.source.entity.FavoriteVideoBean;

import java.util.ArrayList;
import java.util.List;

public class MessageCollectVideoadapter extends RecyclerView.Adapter<MessageCollectVideoadapter.ViewHolder>{
    /**
     * Begins as an empty list, so the adapter reports no rows until setList supplies data.
     */
    List<FavoriteVideoBean.DataBean> list = new ArrayList<>();
    private Context context;
    public void setList(List<FavoriteVideoBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }
    public MessageCollectVideoadapter(Context context){
        this.context = context;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.message_like,null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // The image URL is the fixed host prefix followed directly by the entry's cover path.
        holder.image.setImageURI("http://www.media-site.example/"+list.get(position).getCoverImg());
        holder.content.setText(list.get(position).getVideoTitle());
        // The empty string concatenation makes the video id a String, so setText displays it as
        // text.
        holder.time.setText(list.get(position).getVideoId()+"");
        holder.type.setText("收藏");
        holder.likeType.setImageResource(R.mipmap.radio);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position comes from bind time, so a row that shifts without being rebound
                // still reports its old index.
                onClick.item(position);
            }
        });
        holder.del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onIntentClick.item(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    private MessageCollectVideoadapter.OnClick onClick;
    private MessageCollectVideoadapter.OnIntentClick onIntentClick;
    public void setdeleteClick(MessageCollectVideoadapter.OnClick onClick) {
        this.onClick = onClick;
    }
    public void setaddClick(MessageCollectVideoadapter.OnIntentClick onIntentClick) {
        this.onIntentClick = onIntentClick;
    }
    public interface OnIntentClick{
        void item(int position);
    }

    public interface OnClick{
        void item(int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        public TextView content,type;
        public ImageView likeType;
        public TextView time;
        public SimpleDraweeView image;
        public TextView del;
        /**
         * Shadows the base class itemView with the inner itemview layout, which is where the row
         * tap listener is attached.
         */
        public RelativeLayout itemView;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            content =  itemView.findViewById(R.id.content);
            type = itemView.findViewById(R.id.type);
            likeType = itemView.findViewById(R.id.like_type);
            time = itemView.findViewById(R.id.time);
            image = itemView.findViewById(R.id.image);
            del = itemView.findViewById(R.id.del);
            this.itemView = itemView.findViewById(R.id.itemview);
        }
    }
}
