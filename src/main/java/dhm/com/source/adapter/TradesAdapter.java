/*
 * Lists trades as radio buttons, checked when a trade's param_check is "1". Taps are reported
 * through the OnClick callback set by setdeleteClick. setList replaces the data and redraws all
 * rows. The adapter reads the check flag but never writes it, so the stored selection changes only
 * if the caller updates the beans and refreshes.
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
import dhm.com.source.entity.GetTradesBean;

import java.util.ArrayList;
import java.util.List;

public class TradesAdapter extends RecyclerView.Adapter<TradesAdapter.ViewHolder> {

    List<GetTradesBean.DataBean> list =new ArrayList<>();

    private Context context;

    public TradesAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<GetTradesBean.DataBean> list){
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TradesAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the same item_source layout as SearchKeyAdapter, so it relies on a RadioButton with
        // the id text.
        View view = LayoutInflater.from(context).inflate(R.layout.item_source, null);
        return new TradesAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TradesAdapter.ViewHolder holder, int position) {
        // Only the exact flag "1" checks the button; "0" or any other value leaves it unchecked,
        // and a null flag throws. Both states are set explicitly so a recycled row never keeps the
        // previous trade's check mark.
        if (list.get(position).getParam_check().equals("1")){
            holder.text.setChecked(true);
        }else {
            holder.text.setChecked(false);
        }
        holder.text.setText(list.get(position).getTradeName());
        // setChecked above may fire the listener left from the previous binding. The isPressed
        // test filters those calls so only real touches reach onClick, which must be set
        // beforehand or the call throws.
        holder.text.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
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


    private TradesAdapter.OnClick onClick;
    private TradesAdapter.OnIntentClick onIntentClick;
    public interface OnClick{
        public void item(int position);
    }

    public void setdeleteClick(TradesAdapter.OnClick onClick){
        this.onClick = onClick;
    }

    public interface OnIntentClick{
        public void item();
    }

    public void setaddClick(TradesAdapter.OnIntentClick onIntentClick){
        this.onIntentClick = onIntentClick;
    }
}
