/*
 * Lists search keywords as radio buttons, checking each one whose param_check flag is "1". User
 * taps are reported through the OnClick callback set with setdeleteClick. The caller supplies data
 * through setList and decides what a tap means. The adapter reads the flag but never writes it
 * back, so the stored state changes only when the caller updates the beans and calls setList
 * again.
 */
package dhm.com.source.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dhm.com.source.R;
import dhm.com.source.entity.SearchKeyBean;

import java.util.ArrayList;
import java.util.List;

public class SearchKeyAdapter extends RecyclerView.Adapter<SearchKeyAdapter.ViewHolder> {

    List<SearchKeyBean.DataBean> list =new ArrayList<>();

    private Context context;

    public SearchKeyAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<SearchKeyBean.DataBean> list){
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SearchKeyAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Shares the item_source layout with TradesAdapter, so both depend on a RadioButton with
        // the id text.
        View view = LayoutInflater.from(context).inflate(R.layout.item_source, null);
        return new SearchKeyAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SearchKeyAdapter.ViewHolder holder,int position) {
        // Only the exact string "1" checks the button, and any other value clears it. Setting both
        // states explicitly also resets whatever a recycled row showed before. A null param_check
        // would throw here.
        if (list.get(position).getParam_check().equals("1")){
            holder.text.setChecked(true);
        }else {
            holder.text.setChecked(false);
        }
        holder.text.setText(list.get(position).getSearch_key());
        // A fresh listener replaces the one left from the row's previous binding. However,
        // setChecked above runs while that old listener is still attached, so the isPressed guard
        // below is what stops programmatic check changes from reporting a tap.
        holder.text.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only touch-driven changes reach the callback. setdeleteClick must have been
                // called first, or this call throws NullPointerException.
                if (buttonView.isPressed())
                    onClick.item(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        public RadioButton text;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.text);

        }
    }


    private SearchKeyAdapter.OnClick onClick;
    private SearchKeyAdapter.OnIntentClick onIntentClick;
    public interface OnClick{
        public void item(int position);
    }

    public void setdeleteClick(SearchKeyAdapter.OnClick onClick){
        this.onClick = onClick;
    }

    public interface OnIntentClick{
        public void item();
    }

    public void setaddClick(SearchKeyAdapter.OnIntentClick onIntentClick){
        this.onIntentClick = onIntentClick;
    }
}
