/*
 * Shows a page of collected customers in rows inflated from item_manager. For each row,
 * onBindViewHolder joins the address parts into one line and sets the check box from the bean's
 * ischeck flag. It then wires the box and the delete view to two separate listeners, onClick and
 * onIntentClick, each of which may be unset. The adapter only reads ischeck, so a check made by
 * the user stays across rebinds only if whoever handles onClick writes it back to the bean.
 */
package dhm.com.source.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dhm.com.source.R;
import dhm.com.source.entity.GetManagerBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists collected customers: company name, phone and address, with a check box and a delete
 * button. The box shows the row's ischeck flag ("1" checked); a user change is reported through
 * the OnClick set by setdeleteClick (position, new state), and the caller updates the flag. The
 * delete button reports the position through the OnIntentClick set by setaddClick.
 */
public class ManagerAdapter extends RecyclerView.Adapter<ManagerAdapter.ViewHolder> {

    /**
     * Empty at start, so no rows show before setList.
     */
    List<GetManagerBean.DataBean.ListDataBean> list = new ArrayList<>();

    private Context context;
    private String userId;

    public ManagerAdapter(Context context, String userId) {
        this.context = context;
        this.userId = userId;
    }

    /**
     * Uses the caller's list object as is, so flags the caller sets on its beans are what the next
     * bind shows.
     */
    public void setList(List<GetManagerBean.DataBean.ListDataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ManagerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot false; RecyclerView attaches the row.
        View view = LayoutInflater.from(context).inflate(R.layout.item_manager, parent, false);
        return new ManagerAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ManagerAdapter.ViewHolder holder, final int position) {
        GetManagerBean.DataBean.ListDataBean bean = list.get(position);
        holder.name.setText(bean.getCompany_name());
        holder.tel.setText(bean.getTel());
        // Each part passes through text, so a missing part adds nothing and the parts are joined
        // with no separator. Example: province "A", city null, area "C", address "D" gives "ACD".
        holder.addr.setText(text(bean.getProvince()) + text(bean.getCity()) + text(bean.getArea()) + text(bean.getAddress()));

        // The old listener is removed first, so setting the stored state reports nothing.
        holder.check.setOnCheckedChangeListener(null);
        // The constant is on the left, so a null ischeck shows the box unchecked instead of
        // throwing.
        holder.check.setChecked("1".equals(bean.getIscheck()));
        holder.check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Reports the position from this bind and the box's new state. Nothing here
                // changes the bean, so the next bind resets the box to the stored flag.
                if (onClick != null)
                    onClick.item(position, isChecked);
            }
        });

        // del is a TextView used as a button. Its tap reports only the position, and nothing
        // happens while setaddClick has not been called.
        holder.del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onIntentClick != null)
                    onIntentClick.item(position);
            }
        });
    }

    /**
     * Turns null into "", so the address line never contains the text "null".
     */
    private static String text(String s) {
        return s == null ? "" : s;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        public CheckBox check;
        public TextView name, tel, addr, del;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            check = itemView.findViewById(R.id.check);
            name = itemView.findViewById(R.id.name);
            tel = itemView.findViewById(R.id.tel);
            addr = itemView.findViewById(R.id.addr);
            del = itemView.findViewById(R.id.del);
        }
    }

    private ManagerAdapter.OnClick onClick;
    private ManagerAdapter.OnIntentClick onIntentClick;

    public interface OnClick {
        public void item(int position, boolean isCheck);
    }

    public void setdeleteClick(ManagerAdapter.OnClick onClick) {
        this.onClick = onClick;
    }

    public interface OnIntentClick {
        public void item(int position);
    }

    public void setaddClick(ManagerAdapter.OnIntentClick onIntentClick) {
        this.onIntentClick = onIntentClick;
    }
}
