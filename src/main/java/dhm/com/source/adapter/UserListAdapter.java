/*
 * Shows a list of users with an avatar, a name and three counters, plus a follow button whose look
 * depends on is_follow. Tapping the follow button of a user who is not yet followed hands the
 * position to the OnClick callback set with setdeleteClick. Tapping anywhere else on the row opens
 * MinecardActivity for that user, passing uid and is_follow as strings. Data comes through
 * setList, which replaces the list and redraws every row.
 */
package dhm.com.source.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

import dhm.com.source.R;
import dhm.com.source.activity.MinecardActivity;
import dhm.com.source.entity.GetMyUserBean;

import java.util.ArrayList;
import java.util.List;

public class UserListAdapter extends RecyclerView.Adapter<UserListAdapter.ViewHolder> {

    List<GetMyUserBean.DataBean> list =new ArrayList<>();

    private Context context;

    public UserListAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<GetMyUserBean.DataBean> list){
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public UserListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.search_user, null);
        return new UserListAdapter.ViewHolder(view);
    }

    /**
     * Suppresses the lint API-level warning for this method.
     */
    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(@NonNull UserListAdapter.ViewHolder holder, int position) {

        // The photo field is a relative path, so the server base address is prepended before
        // loading.
        holder.image.setImageURI("http://www.appserver.example/"+list.get(position).getUserPhoto());
        holder.name.setText(list.get(position).getUserName());
        // The ""+ turns numeric fields into strings. A bare int passed to setText would be read as
        // a string resource id instead of shown as a number.
        holder.guanzhu.setText(""+list.get(position).getFollowCount());
        holder.fensi.setText(""+list.get(position).getFansnum());
        holder.dianzan.setText(""+list.get(position).getGive());

        // Only is_follow equal to 1 counts as followed: the button turns grey with the followed
        // label and the back_quan background. Any other value, for example 0, shows the follow
        // label in white on the shape_login background and makes the button tappable.
        if (list.get(position).getIs_follow()==1) {
            holder.collect.setBackgroundResource(R.drawable.back_quan);
            holder.collect.setText("已关注");
            holder.collect.setTextColor(Color.parseColor("#999999"));
            holder.collect.setOnClickListener(null);
        }else {
            holder.collect.setText("关注");
            holder.collect.setTextColor(context.getResources().getColor(R.color.white));
            holder.collect.setBackgroundResource(R.drawable.shape_login);
            // Only unfollowed rows get a follow-button listener. onClick must already be set, or
            // the tap throws NullPointerException.
            holder.collect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClick.item(position);
                }
            });
        }

        // The row listener is set on every binding, so a tap on the row outside the follow button
        // always opens the user's card.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MinecardActivity.class);
                // Both extras go out as strings built with ""+, so the receiving activity gets
                // text such as 1, not an int.
                intent.putExtra("uid",""+list.get(position).getUserId());
                intent.putExtra("is_follow",""+list.get(position).getIs_follow());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        public SimpleDraweeView image;
        public TextView name;
        public TextView guanzhu;
        public TextView fensi;
        public TextView dianzan;
        public TextView collect;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            name = itemView.findViewById(R.id.name);
            guanzhu = itemView.findViewById(R.id.guanzhu);
            fensi = itemView.findViewById(R.id.fensi);
            dianzan = itemView.findViewById(R.id.dianzan);
            collect = itemView.findViewById(R.id.collect);
        }
    }


    private UserListAdapter.OnClick onClick;
    private UserListAdapter.OnIntentClick onIntentClick;
    public interface OnClick{
        public void item(int position);
    }

    public void setdeleteClick(UserListAdapter.OnClick onClick){
        this.onClick = onClick;
    }

    public interface OnIntentClick{
        public void item();
    }

    public void setaddClick(UserListAdapter.OnIntentClick onIntentClick){
        this.onIntentClick = onIntentClick;
    }
}
