/*
 * Builds a two-row profile screen in one RecyclerView. Row 0 is a header with avatar, name,
 * occupation, location, intro, counts and a VIP badge; row 1 holds three tabs above a nested
 * RecyclerView. The type field decides which list the nested view shows: 1 the dynamics list, 2
 * the liked videos, 3 the collected articles. Tapping a tab only sets type, restyles the tabs and
 * reports the tab number through the setaddClick callback. The nested list changes when the owner
 * then calls setList, setList2 or setList3, whose notifyDataSetChanged rebinds row 1 with the new
 * type.
 */
package dhm.com.source.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

import dhm.com.source.R;
import dhm.com.source.entity.DynamicListaBean;
import dhm.com.source.entity.FabulousVideoBean;
import dhm.com.source.entity.FavoriteArticleBean;
import dhm.com.source.entity.GetUserInfoBean;
import dhm.com.source.utils.SpUtils;
import dhm.com.source.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class MineCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Null until setGetUserInfoBean is called; while it is null, binding the header fills none of
     * its views.
     */
    private GetUserInfoBean getUserInfoBean;
    /**
     * uid is the profile being shown, passed in by the caller. uids is the id that SpUtils stored
     * under the "uid" key, read when the adapter is built. Comparing the two decides whether the
     * header's text view is shown.
     */
    String uid,uids;
    public void setGetUserInfoBean(GetUserInfoBean getUserInfoBean) {
        this.getUserInfoBean = getUserInfoBean;
        notifyDataSetChanged();
    }
    /**
     * Backing lists for tabs 1, 2 and 3. Each setter replaces the reference and redraws both rows,
     * but only the list matching the current type is shown.
     */
    List<DynamicListaBean.DataBean> list=new ArrayList<>();
    List<FabulousVideoBean.DataBean> list2=new ArrayList<>();
    List<FavoriteArticleBean.DataBean>list3=new ArrayList<>();
    public void setList(List<DynamicListaBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }
    public void setList2(List<FabulousVideoBean.DataBean> list2) {
        this.list2 = list2;
        notifyDataSetChanged();
    }
    public void setList3(List<FavoriteArticleBean.DataBean>list3) {
        this.list3 = list3;
        notifyDataSetChanged();
    }
    private Context context;
    public MineCardAdapter(Context context, String uid) {
        this.context = context;
        this.uid = uid;
        uids= SpUtils.getString(context,"uid");

    }

    /**
     * The view type equals the position (see getItemViewType), so 0 inflates the header layout and
     * 1 the tab layout. With getItemCount fixed at 2, no other type arises.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        if(i==0){
            View view = LayoutInflater.from(context).inflate(R.layout.item_minecardup, null);
            return new ViewHolder(view);
        }else{
            View view = LayoutInflater.from(context).inflate(R.layout.item_maincarddown, null);
            return new View2Holder(view);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // Position 0 always gets a header holder because its view type is 0, so this cast holds.
        if(i==0){
            ViewHolder holder= (ViewHolder) viewHolder;
            if (getUserInfoBean!=null){
                // uid must not be null here. The text view is visible only for the stored user's
                // own profile; for example, uid "7" with stored "7" shows it, and uid "8" hides
                // it.
                if(uid.equals(uids)){
                    holder.text.setVisibility(View.VISIBLE);
                }else{
                    holder.text.setVisibility(View.GONE);
                }
                holder.image.setImageURI("http://www.appserver.example/"+getUserInfoBean.getData().getHeadsmall());
                holder.nick.setText(getUserInfoBean.getData().getUser_nickname());
                holder.zhiye.setText(getUserInfoBean.getData().getOccupation());
                // Province, city and area are joined with no separator, so parts A, B and C read
                // "ABC"; a null part appears as the word null.
                holder.addr.setText(getUserInfoBean.getData().getProvince()+getUserInfoBean.getData().getCity()+getUserInfoBean.getData().getArea());
                holder.introduct.setText(getUserInfoBean.getData().getIntro());
                // Appending "" turns each count into a String for display.
                holder.likenum.setText(getUserInfoBean.getData().getFollowCount()+"");
                holder.likednum.setText(getUserInfoBean.getData().getFavoritesCount()+"");
                holder.fensinum.setText(getUserInfoBean.getData().getFansnum()+"");

                // userType 0 to 3 picks one of four badge images; any other value leaves the badge
                // background as it was.
                switch (getUserInfoBean.getData().getUserType()){
                    case 0:
                        holder.vip.setBackgroundResource(R.mipmap.vip_no);
                        break;
                    case 1:
                        holder.vip.setBackgroundResource(R.mipmap.vip_one);
                        break;
                    case 2:
                        holder.vip.setBackgroundResource(R.mipmap.vip_two);
                        break;
                    case 3:
                        holder.vip.setBackgroundResource(R.mipmap.vip_three);
                        break;
                }
            }
        }else{
            final View2Holder holder= (View2Holder) viewHolder;
            LinearLayoutManager linearLayoutManager=new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            holder.recy.setLayoutManager(linearLayoutManager);
            // Clearing the adapter first means that when the selected tab's list is null or empty,
            // the nested view shows nothing instead of the previous tab's rows.
            holder.recy.setAdapter(null);
            switch (type){
                case 1:
                    if(list!=null&&list.size()>0){
                        // A fresh DynamicAdapter is built on each bind. Its item callback is
                        // forwarded unchanged, with position and view, to the OnClick set through
                        // setdeleteClick, which must be set before such a tap.
                        DynamicAdapter adapter=new DynamicAdapter(context);
                        adapter.setdeleteClick(new DynamicAdapter.OnClick() {
                            @Override
                            public void item(int posit, View v) {
                                onClick.item(posit,v);
                            }
                        });
                        holder.recy.setAdapter(adapter);
                        adapter.setList(list);
                    }
                    break;
                case 2:
                    if(list2!=null&&list2.size()>0){
                        // The nested video adapter calls both of its callbacks without a null
                        // check, so no-op handlers are registered; taps in the liked-video tab are
                        // ignored rather than failing.
                        MessageVideoadapter adapter=new MessageVideoadapter(context);
                        adapter.setaddClick(new MessageVideoadapter.OnIntentClick() {
                            @Override
                            public void item(int posit) {

                            }
                        });
                        adapter.setdeleteClick(new MessageVideoadapter.OnClick() {
                            @Override
                            public void item(int posit) {

                            }
                        });
                        holder.recy.setAdapter(adapter);
                        adapter.setList(list2);
                    }
                    break;
                case 3:
                    if(list3!=null&&list3.size()>0){
                        MessageColletArticleadapter adapter=new MessageColletArticleadapter(context);
                        // Collected articles get the same treatment: both callbacks are empty, so
                        // taps in this tab do nothing here.
                        adapter.setaddClick(new MessageColletArticleadapter.OnIntentClick() {
                            @Override
                            public void item(int posit) {

                            }
                        });
                        adapter.setdeleteClick(new MessageColletArticleadapter.OnClick() {
                            @Override
                            public void item(int posit) {

                            }
                        });
                        holder.recy.setAdapter(adapter);
                        adapter.setList(list3);
                    }
                    break;
            }

            // Each tab handler sets type, gives its own label the main colour and shows its
            // underline, greys and hides the other two, then reports the new type to the
            // setaddClick callback, which must be set. This one selects type 1, the dynamics list.
            holder.dongtai.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    type=1;
                    holder.text_dongtai.setTextColor(UIUtils.getColor(R.color.main));
                    holder.line_dongtai.setVisibility(View.VISIBLE);
                    holder.text_zanguo.setTextColor(Color.parseColor("#666666"));
                    holder.text_collect.setTextColor(Color.parseColor("#666666"));
                    holder.line_zanguo.setVisibility(View.INVISIBLE);
                    holder.line_collect.setVisibility(View.INVISIBLE);
                    onIntentClick.item(type);
                }
            });

            // Selects type 2, the liked-video list, with the same restyling pattern.
            holder.zanguo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    type=2;
                    holder.text_zanguo.setTextColor(UIUtils.getColor(R.color.main));
                    holder.line_zanguo.setVisibility(View.VISIBLE);
                    holder.text_dongtai.setTextColor(Color.parseColor("#666666"));
                    holder.text_collect.setTextColor(Color.parseColor("#666666"));
                    holder.line_dongtai.setVisibility(View.INVISIBLE);
                    holder.line_collect.setVisibility(View.INVISIBLE);
                    onIntentClick.item(type);
                }
            });
            // Selects type 3, the collected-article list.
            holder.collection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    type=3;
                    holder.text_collect.setTextColor(UIUtils.getColor(R.color.main));
                    holder.line_collect.setVisibility(View.VISIBLE);
                    holder.text_zanguo.setTextColor(Color.parseColor("#666666"));
                    holder.text_dongtai.setTextColor(Color.parseColor("#666666"));
                    holder.line_zanguo.setVisibility(View.INVISIBLE);
                    holder.line_dongtai.setVisibility(View.INVISIBLE);
                    onIntentClick.item(type);
                }
            });

        }

    }

    @Override
    public int getItemCount() {
        // Always exactly two rows, header and tabs, whatever the list sizes.
        return 2;
    }
    /**
     * Starts at 1, so the dynamics list shows until another tab is tapped. The tab handlers change
     * it, and the bind of row 1 reads it.
     */
    private int type=1;
    @Override
    public int getItemViewType(int position) {
        // Returning the position gives positions 0 and 1 their own view types, so the two holder
        // kinds are never recycled into each other.
        return position ;
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        public ImageView vip;
        public SimpleDraweeView image;
        public TextView nick,text;
        public TextView likenum,fensinum,likednum,zhiye,addr;
        public TextView introduct;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            vip=itemView.findViewById(R.id.vip);
            image=itemView.findViewById(R.id.image);
            nick=itemView.findViewById(R.id.nick);
            text=itemView.findViewById(R.id.text);
            likenum=itemView.findViewById(R.id.likenum);
            fensinum=itemView.findViewById(R.id.fensinum);
            likednum=itemView.findViewById(R.id.likednum);
            zhiye=itemView.findViewById(R.id.zhiye);
            addr=itemView.findViewById(R.id.addr);
            introduct=itemView.findViewById(R.id.introduct);
        }
    }
    /**
     * Holds the three tab containers, their labels and underline views, and the nested list that
     * shows the selected tab's rows.
     */
    class View2Holder extends RecyclerView.ViewHolder{


        public TextView text_dongtai,text_zanguo,text_collect;
        public LinearLayout dongtai,zanguo,collection;
        public TextView line_dongtai,line_zanguo,line_collect;
        public RecyclerView recy;
        public View2Holder(@NonNull View itemView) {
            super(itemView);
            dongtai=itemView.findViewById(R.id.dongtai);
            text_dongtai=itemView.findViewById(R.id.text_dongtai);
            line_dongtai=itemView.findViewById(R.id.line_dongtai);
            zanguo=itemView.findViewById(R.id.zanguo);
            text_zanguo=itemView.findViewById(R.id.text_zanguo);
            line_zanguo=itemView.findViewById(R.id.line_zanguo);
            collection=itemView.findViewById(R.id.collection);
            text_collect=itemView.findViewById(R.id.text_collect);
            line_collect=itemView.findViewById(R.id.line_collect);
            recy=itemView.findViewById(R.id.recy);
        }
    }
    private OnClick onClick;
    public interface OnClick{
        void item(int posit,View view);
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
