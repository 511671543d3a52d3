/*
 * Binds a list of posts to rows with the poster's avatar, nickname, time and content, and forwards
 * taps on each row's menu button to one listener. The avatar path is used as given when it starts
 * with "http"; otherwise the server host is put in front of it. The caller replaces the whole list
 * through setList, which redraws every row.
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
import dhm.com.source.entity.DynamicListaBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the user's posts: owner's avatar and nickname, time and content. The menu button reports
 * the row's position and the button itself (the caller anchors its popup there).
 */
public class DynamicAdapter extends RecyclerView.Adapter<DynamicAdapter.ViewHolder> {

    /**
     * Starts empty, so the adapter shows no rows until setList is called.
     */
    List<DynamicListaBean.DataBean> list = new ArrayList<>();

    private Context context;

    public DynamicAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<DynamicListaBean.DataBean> list) {
        // Keeps the caller's list rather than a copy, so later changes to it show only after
        // another notify call.
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public DynamicAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_dynamic, parent, false);
        return new DynamicAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DynamicAdapter.ViewHolder holder, final int position) {
        DynamicListaBean.DataBean bean = list.get(position);
        String image = bean.getImage();
        // A null or empty path clears the image, so a recycled row doesn't keep the avatar of the
        // post it showed before.
        if (image != null && !image.equals("")) {
            // Same avatar as the card header, which prefixes the server host to a relative path.
            holder.image.setImageURI(image.startsWith("http") ? image : "http://www.appserver.example/" + image);
        } else {
            holder.image.setImageURI((String) null);
        }
        holder.nick.setText(bean.getNick());
        holder.time.setText(bean.getCreate_time());
        holder.content.setText(bean.getContent());

        // Set again on every bind, because holders are reused; the position is the one the row had
        // when it was bound.
        holder.menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps on the menu are ignored.
                if (onClick != null)
                    onClick.item(position, v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        public SimpleDraweeView image;
        public TextView nick, time, content, menu;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            nick = itemView.findViewById(R.id.nick);
            time = itemView.findViewById(R.id.time);
            content = itemView.findViewById(R.id.content);
            menu = itemView.findViewById(R.id.menu);
        }
    }

    /**
     * The single menu listener, set through setdeleteClick; it receives the tapped button so a
     * popup can be anchored to it.
     */
    private DynamicAdapter.OnClick onClick;

    public interface OnClick {
        public void item(int posit, View v);
    }

    public void setdeleteClick(DynamicAdapter.OnClick onClick) {
        this.onClick = onClick;
    }
}
