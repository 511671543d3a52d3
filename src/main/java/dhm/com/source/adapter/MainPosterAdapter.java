/*
 * Binds poster beans to rows inflated from item_main_poster, each showing a title and a cover.
 * setList replaces the data and redraws all rows. Row taps go to the one listener stored in
 * onClick, so the adapter itself never acts on a tap.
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
import dhm.com.source.entity.MainPosterBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of posters (cover and title). Tapping a row reports its position through the OnClick set by
 * setdeleteClick; the callers open the detail screen.
 */
public class MainPosterAdapter extends RecyclerView.Adapter<MainPosterAdapter.ViewHolder> {

    /**
     * Empty until setList runs, which keeps getItemCount at 0 instead of failing on a missing
     * list.
     */
    List<MainPosterBean.DataBean> list = new ArrayList<>();

    private Context context;

    public MainPosterAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps a reference to the given list rather than copying it. notifyDataSetChanged then
     * rebinds every visible row.
     */
    public void setList(List<MainPosterBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MainPosterAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to itself; the parent is passed
        // only for layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_main_poster, parent, false);
        return new MainPosterAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MainPosterAdapter.ViewHolder holder, final int position) {
        MainPosterBean.DataBean bean = list.get(position);
        holder.title.setText(bean.getTitle());
        String cover = bean.getCoverImg();
        // An empty cover clears whatever a recycled row showed.
        holder.image.setImageURI(cover != null && !cover.equals("") ? cover : null);

        // Rebinding sets a fresh listener carrying the position of this bind. If setdeleteClick
        // was never called, onClick is null and the tap is ignored.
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

        public TextView title;
        public SimpleDraweeView image;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Views are found once when the holder is made and reused on every bind of a recycled
            // row.
            title = itemView.findViewById(R.id.title);
            image = itemView.findViewById(R.id.image);
        }
    }

    private MainPosterAdapter.OnClick onClick;

    public interface OnClick {
        public void item(int position);
    }

    public void setdeleteClick(MainPosterAdapter.OnClick onClick) {
        this.onClick = onClick;
    }
}
