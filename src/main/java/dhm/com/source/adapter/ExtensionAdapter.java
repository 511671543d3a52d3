/*
 * Binds promotions to rows showing a cover, title, kind label and time, and routes two kinds of
 * tap to two separate callbacks. A tap on the row goes to the OnClick set by setdeleteClick, and a
 * tap on the delete button goes to the OnIntentClick set by setaddClick; despite their names, that
 * is how they are wired. Both pass the row's position as it was when bound. setList replaces the
 * whole list and redraws.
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
import dhm.com.source.entity.GetExtensionListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists promotions (cover, title, kind and time). A tap on the row goes to the OnClick set by
 * setdeleteClick (the callers open the detail page); a tap on the delete button goes to the
 * OnIntentClick set by setaddClick (the callers delete the item).
 */
public class ExtensionAdapter extends RecyclerView.Adapter<ExtensionAdapter.ViewHolder> {

    /**
     * Empty until setList is called.
     */
    List<GetExtensionListBean.DataBean> list = new ArrayList<>();

    private Context context;

    public ExtensionAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<GetExtensionListBean.DataBean> list) {
        // Stores the caller's list itself rather than a copy.
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ExtensionAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_extension, parent, false);
        return new ExtensionAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ExtensionAdapter.ViewHolder holder, final int position) {
        GetExtensionListBean.DataBean bean = list.get(position);
        String cover = bean.getCoverImg();
        // A null or empty cover clears the image instead of keeping the one from a recycled row.
        holder.image.setImageURI(cover != null && !cover.equals("") ? cover : null);
        holder.title.setText(bean.getTitle());
        // type 1 is an article, 2 a video.
        holder.type.setText(bean.getType() == 2 ? "视频" : "文章");
        holder.time.setText(bean.getCreate_time());

        // Both listeners are set again on every bind, because holders are reused for other
        // positions.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing callback makes the tap do nothing; the same holds for the delete
                // button below.
                if (onClick != null)
                    onClick.item(position);
            }
        });
        holder.del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onIntentClick != null)
                    onIntentClick.item(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        public SimpleDraweeView image;
        public TextView title, type, time, del;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.title);
            type = itemView.findViewById(R.id.type);
            time = itemView.findViewById(R.id.time);
            del = itemView.findViewById(R.id.del);
        }
    }

    /**
     * Gets row taps; it is set through setdeleteClick.
     */
    private ExtensionAdapter.OnClick onClick;
    /**
     * Gets delete-button taps; it is set through setaddClick.
     */
    private ExtensionAdapter.OnIntentClick onIntentClick;

    public interface OnClick {
        public void item(int position);
    }

    public void setdeleteClick(ExtensionAdapter.OnClick onClick) {
        this.onClick = onClick;
    }

    public interface OnIntentClick {
        public void item(int position);
    }

    public void setaddClick(ExtensionAdapter.OnIntentClick onIntentClick) {
        this.onIntentClick = onIntentClick;
    }
}
