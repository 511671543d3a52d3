/*
 * Shows recommended users in a RecyclerView. The caller hands a list to setList, which replaces
 * the backing list and redraws every row. onBindViewHolder then fills each inflated item_recommend
 * row with the user's photo, name and phone number. Row views are looked up once per ViewHolder
 * and reused as rows scroll.
 */
package dhm.com.source.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

import dhm.com.source.R;
import dhm.com.source.entity.GetRecommendBean;

import java.util.ArrayList;
import java.util.List;

public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.ViewHolder> {

    /**
     * Starts empty, so getItemCount returns 0 until setList is called. setList keeps the caller's
     * list by reference, so a null argument would make getItemCount throw.
     */
    List<GetRecommendBean.DataBean.UserListBean> list =new ArrayList<>();

    private Context context;

    public RecommendAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the whole data set and calls notifyDataSetChanged, so every visible row rebinds.
     * Later edits to the same list object show only after another notify.
     */
    public void setList(List<GetRecommendBean.DataBean.UserListBean> list){
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecommendAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recommend, null);
        return new RecommendAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecommendAdapter.ViewHolder holder, int position) {
        // The photo field holds a relative path, so the server base address is prepended before
        // the URI goes to the image view. The phone number is shown after a fixed label.
        holder.image.setImageURI("http://www.appserver.example/"+list.get(position).getUserPhoto());
        holder.nick.setText(list.get(position).getUserName());
        holder.phone.setText("手机号："+list.get(position).getUserPhone());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the three row views so binding a recycled row needs no findViewById calls.
     */
    class ViewHolder extends RecyclerView.ViewHolder{

        public SimpleDraweeView image;
        public TextView nick;
        public TextView phone;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            nick = itemView.findViewById(R.id.nick);
            phone = itemView.findViewById(R.id.phone);
        }
    }


    private RecommendAdapter.OnClick onClick;
    private RecommendAdapter.OnIntentClick onIntentClick;
    public interface OnClick{
        public void item(int position);
    }

    public void setdeleteClick(RecommendAdapter.OnClick onClick){
        this.onClick = onClick;
    }

    public interface OnIntentClick{
        public void item();
    }

    public void setaddClick(RecommendAdapter.OnIntentClick onIntentClick){
        this.onIntentClick = onIntentClick;
    }
}
