/*
 * Shows liked videos in a RecyclerView, one row per FabulousVideoBean.DataBean, with a cover image
 * loaded by URL, the title, the video id, a fixed label and a fixed icon. The owner supplies rows
 * through setList, which replaces the list and redraws every row. Row taps and taps on the del
 * view go back by position to two separate callbacks, registered with setdeleteClick and
 * setaddClick. Both must be set before the first tap, because they are called without a null
 * check.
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
import dhm.com.source.entity.FabulousVideoBean;

import java.util.ArrayList;
import java.util.List;

public class MessageVideoadapter extends RecyclerView.Adapter<MessageVideoadapter.ViewHolder> {

     /**
      * Starts empty, so getItemCount returns 0 before setList is called. setList keeps the
      * caller's list reference, so later changes to that list only show after another setList or
      * notify call.
      */
     List<FabulousVideoBean.DataBean>list=new ArrayList<>();
    private Context context;

    public void setList(List<FabulousVideoBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }
    public MessageVideoadapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view= LayoutInflater.from(context).inflate(R.layout.message_like,null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {
        // The bean's cover path is appended to the fixed server base address, and SimpleDraweeView
        // loads the resulting URL.
        viewHolder.image.setImageURI("http://www.appserver.example/"+list.get(i).getCoverImg());
        viewHolder.content.setText(list.get(i).getVideoTitle());
        // Concatenating with "" turns the id into a String, so it is displayed as text.
        viewHolder.time.setText(list.get(i).getVideoId()+"");
        viewHolder.type.setText("点赞");
        viewHolder.likeType.setImageResource(R.mipmap.radio);
        // The listener captures the position i at bind time and passes it to the callback set
        // through setdeleteClick.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClick.item(i);
            }
        });

        // Taps on del go to the callback set through setaddClick, not to the one set through
        // setdeleteClick.
        viewHolder.del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onIntentClick.item(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        public TextView content,type;
        public ImageView likeType;
        public TextView time;
        public SimpleDraweeView image;
        public TextView del;
        public RelativeLayout itemView;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            content=itemView.findViewById(R.id.content);
            type=itemView.findViewById(R.id.type);
            likeType=itemView.findViewById(R.id.like_type);
            time=itemView.findViewById(R.id.time);
            image=itemView.findViewById(R.id.image);
            del=itemView.findViewById(R.id.del);
            this.itemView=itemView.findViewById(R.id.itemview);
        }
    }
    private OnClick onClick;
    public interface OnClick{
        void item(int posit);
    }
    public void setdeleteClick(OnClick onClick) {
        this.onClick =onClick;
    }
    private OnIntentClick onIntentClick;
    public interface OnIntentClick{
        void item(int posit);
    }
    public void setaddClick(OnIntentClick onIntentClick) {
        this.onIntentClick =onIntentClick;
    }
}
