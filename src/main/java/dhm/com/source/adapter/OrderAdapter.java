/*
 * Lists membership orders in a RecyclerView, one row per MyOrderBean.DataBean, showing a plan
 * title and benefit line chosen by payType, plus the order's total price. The orderStatus given to
 * the constructor fixes the row style for the whole list. "1" shows a pay button and a delete
 * control; any other value shows a completion image instead. Pay taps go to the callback from
 * setdeleteClick and delete taps to the one from setaddClick, each with the row position.
 */
package dhm.com.source.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dhm.com.source.R;
import dhm.com.source.entity.MyOrderBean;

import java.util.ArrayList;
import java.util.List;

public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.ViewHolder> {
    List<MyOrderBean.DataBean> list=new ArrayList<>();
    /**
     * Must not be null, since every bind calls equals on it; the constructor overwrites the "1"
     * default.
     */
    private String orderStatus="1";
    private Context context;

    public void setList(List<MyOrderBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public OrderAdapter(Context context, String orderStatus) {
        this.context = context;
        this.orderStatus=orderStatus;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false gives the row its layout parameters and
        // leaves attaching it to RecyclerView.
        View view= LayoutInflater.from(context).inflate(R.layout.item_order,viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {
        // payType 1, 2 and 3 each map to a fixed plan title and benefit line; any other value
        // leaves the text from the row this holder last showed.
        switch (list.get(i).getPayType()){
            case 1:
                viewHolder.title.setText("白金会员：一年VIP");
                viewHolder.q.setText("可享受9项权益");
                break;
            case 2:
                viewHolder.title.setText("铂金会员：半年VIP");
                viewHolder.q.setText("可享受10项权益");
                break;
            case 3:
                viewHolder.title.setText("铂金会员：一年VIP");
                viewHolder.q.setText("可享受10项权益");
                break;
        }


        viewHolder.price.setText(list.get(i).getRealTotalMoney());
        // For status "1", the delete listener reports the position captured at bind time to the
        // setaddClick callback.
        if(orderStatus.equals("1")){
            viewHolder.topay.setVisibility(View.VISIBLE);
            viewHolder.complate.setVisibility(View.GONE);
            viewHolder.del.setVisibility(View.VISIBLE);
            viewHolder.del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onIntentClick.item(i);
                }
            });
        }else{
            viewHolder.topay.setVisibility(View.GONE);
            viewHolder.complate.setVisibility(View.VISIBLE);
            viewHolder.del.setVisibility(View.GONE);
        }

        // The pay listener is attached in both branches, but the button is gone unless the status
        // is "1". It passes the bind-time position and the tapped view to the setdeleteClick
        // callback.
        viewHolder.topay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClick.item(i,v);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    class ViewHolder extends RecyclerView.ViewHolder{
        public TextView title,q;
        public Button topay;
        public ImageView complate;
        public TextView price,del;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            title=itemView.findViewById(R.id.title);
            q=itemView.findViewById(R.id.q);
            topay=itemView.findViewById(R.id.topay);
            price=itemView.findViewById(R.id.price);
            del=itemView.findViewById(R.id.del);
            complate=itemView.findViewById(R.id.complate);
        }
    }
    private OnClick onClick;
    public interface OnClick{
        void item(int posit, View view);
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
