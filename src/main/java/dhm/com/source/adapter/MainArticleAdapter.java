/*
 * Binds a list of article beans to rows inflated from item_main_article. setList swaps in the data
 * and redraws. onBindViewHolder fills one row's title, creation time and cover from the bean at
 * that position. Every row's tap is routed to the single listener held in onClick, which may still
 * be unset.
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
import dhm.com.source.entity.MainArticleBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists articles (title, time and cover). Tapping a row reports its position through the OnClick set by
 * setdeleteClick; the callers open the detail screen.
 */
public class MainArticleAdapter extends RecyclerView.Adapter<MainArticleAdapter.ViewHolder> {

    /**
     * Starts as an empty list, so getItemCount returns 0 and no rows show before the first
     * setList.
     */
    List<MainArticleBean.DataBean> list = new ArrayList<>();

    private Context context;

    public MainArticleAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the caller's list object itself, not a copy, so later changes the caller makes to it
     * appear only after another notify. notifyDataSetChanged rebinds every visible row, even when
     * one item changed.
     */
    public void setList(List<MainArticleBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MainArticleAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with parent so the row gets its layout params, but with attachToRoot false,
        // because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_main_article, parent, false);
        return new MainArticleAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MainArticleAdapter.ViewHolder holder, final int position) {
        MainArticleBean.DataBean bean = list.get(position);
        holder.title.setText(bean.getTitle());
        holder.time.setText(bean.getCreate_time());
        String cover = bean.getCoverImg();
        // An empty cover clears whatever a recycled row showed.
        holder.image.setImageURI(cover != null && !cover.equals("") ? cover : null);

        // A new listener replaces the old one on every bind and captures the position this row was
        // bound at. Without a listener from setdeleteClick, taps do nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClick != null)
                    onClick.item(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        public TextView title, time;
        public SimpleDraweeView image;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The three views are looked up once per holder, so binding a recycled row needs no
            // further findViewById calls.
            title = itemView.findViewById(R.id.title);
            time = itemView.findViewById(R.id.time);
            image = itemView.findViewById(R.id.image);
        }
    }

    private MainArticleAdapter.OnClick onClick;

    public interface OnClick {
        public void item(int position);
    }

    public void setdeleteClick(MainArticleAdapter.OnClick onClick) {
        this.onClick = onClick;
    }
}
