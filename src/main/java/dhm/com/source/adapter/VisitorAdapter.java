/*
 * Shows visitor records in a RecyclerView, one row each with a visit time, a visit description, a
 * name, an avatar and a phone number. setList swaps in the data and refreshes every row.
 * onBindViewHolder picks what to show from the record's browse type and from whether it carries
 * nested user info, falling back to the record's own nickname, head image and phone. Each row's
 * wechat button copies the nested user's QQ field to the clipboard. Its call button checks the
 * call-phone permission before CallPhone opens the dialer.
 */
package dhm.com.source.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

import dhm.com.source.R;
import dhm.com.source.entity.GetUserVisitor;

import java.util.ArrayList;
import java.util.List;

public class VisitorAdapter extends RecyclerView.Adapter<VisitorAdapter.ViewHolder> {
    /**
     * Starts empty so getItemCount returns 0 before setList is called; setList stores the caller's
     * list object itself, so a null list would make getItemCount throw.
     */
    List<GetUserVisitor.DataBean> list = new ArrayList<>();
    /**
     * Must be an Activity by the time the call button is tapped, because the permission code casts
     * it to Activity.
     */
    private Context context;

    public VisitorAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<GetUserVisitor.DataBean> list) {
        this.list = list;
        // Refreshes every row at once, since the whole backing list may have changed.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recy_visitor, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Browse types 1 and 2 describe a visit through a card and differ only in the trailing
        // text; type 3 describes reading a shared article and adds its title. Any other type sets
        // only the time, so a recycled row keeps the name, image, phone and description from the
        // record it last showed.
        holder.time.setText(list.get(position).getVisitor_time());
        switch (list.get(position).getBrowse_type()) {
            case 1:
                // Address and nickname are joined with no separator, and a null value in either is
                // appended as the text null by string concatenation.
                holder.visiver.setText(list.get(position).getAddress() + list.get(position).getNickname() + "通过App名片访问了您");
                // Without nested user info each field falls back on its own: nickname or a fixed
                // no-access text, head image URL or the built-in placeholder image, phone or a
                // fixed not-filled text. Null and empty strings are treated the same.
                if (list.get(position).getUser_info() == null) {
                    if (list.get(position).getNickname() != null && !list.get(position).getNickname().equals("")) {
                        holder.name.setText(list.get(position).getNickname());
                    } else {
                        holder.name.setText("暂无权限");
                    }
                    if (list.get(position).getHeadimgurl() != null && !list.get(position).getHeadimgurl().equals("")) {
                        holder.image.setImageURI(list.get(position).getHeadimgurl());
                    } else {
                        holder.image.setImageResource(R.mipmap.zwt);
                    }
                    if (list.get(position).getPhone() != null && !list.get(position).getPhone().equals("")) {
                        holder.phone.setText(list.get(position).getPhone());
                    } else {
                        holder.phone.setText("未填写手机号");
                    }
                } else {
                    // With nested user info the avatar is the user's photo path appended to a
                    // fixed server prefix, and the user name is shown as given, with no empty
                    // check.
                    holder.image.setImageURI("http://www.sample-host.example/" + list.get(position).getUser_info().getUserPhoto());
                    holder.name.setText(list.get(position).getUser_info().getUserName());
                    if (list.get(position).getUser_info().getUserPhone() != null && !list.get(position).getUser_info().getUserPhone().equals("")) {
                        holder.phone.setText(list.get(position).getUser_info().getUserPhone());
                    } else {
                        holder.phone.setText("未填写手机号");
                    }
                }

                break;
            case 2:
                holder.visiver.setText(list.get(position).getAddress() + list.get(position).getNickname() + "通过小程序名片访问了您");
                // Same field rules as type 1; only the description text differs.
                if (list.get(position).getUser_info() == null) {
                    if (list.get(position).getNickname() != null && !list.get(position).getNickname().equals("")) {
                        holder.name.setText(list.get(position).getNickname());
                    } else {
                        holder.name.setText("暂无权限");
                    }
                    if (list.get(position).getHeadimgurl() != null && !list.get(position).getHeadimgurl().equals("")) {
                        holder.image.setImageURI(list.get(position).getHeadimgurl());
                    } else {
                        holder.image.setImageResource(R.mipmap.zwt);
                    }
                    if (list.get(position).getPhone() != null && !list.get(position).getPhone().equals("")) {
                        holder.phone.setText(list.get(position).getPhone());
                    } else {
                        holder.phone.setText("未填写手机号");
                    }
                } else {
                    holder.image.setImageURI("http://www.sample-host.example/" + list.get(position).getUser_info().getUserPhoto());
                    holder.name.setText(list.get(position).getUser_info().getUserName());
                    if (list.get(position).getUser_info().getUserPhone() != null && !list.get(position).getUser_info().getUserPhone().equals("")) {
                        holder.phone.setText(list.get(position).getUser_info().getUserPhone());
                    } else {
                        holder.phone.setText("未填写手机号");
                    }
                }
                break;
            case 3:
                // Article reads ignore nested user info entirely and use only the record's own
                // nickname, head image and phone, with the same fallbacks as above.
                holder.visiver.setText(list.get(position).getAddress() + list.get(position).getNickname() + "阅读了你分享的文章『 " + list.get(position).getTarget_title() + " 』");
                if (list.get(position).getNickname() != null && !list.get(position).getNickname().equals("")) {
                    holder.name.setText(list.get(position).getNickname());
                } else {
                    holder.name.setText("暂无权限");
                }
                if (list.get(position).getHeadimgurl() != null && !list.get(position).getHeadimgurl().equals("")) {
                    holder.image.setImageURI(list.get(position).getHeadimgurl());
                } else {
                    holder.image.setImageResource(R.mipmap.zwt);
                }
                if (list.get(position).getPhone() != null && !list.get(position).getPhone().equals("")) {
                    holder.phone.setText(list.get(position).getPhone());
                } else {
                    holder.phone.setText("未填写手机号");
                }
                break;
        }

        // Listeners are set again on every bind, replacing those from the record this holder
        // showed before; when clicked, they read the list at the position captured here.
        holder.wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies only when nested user info exists and its QQ field is non-empty; a record
                // without user info always gets the not-yet-available toast.
                if (list.get(position).getUser_info() != null && list.get(position).getUser_info().getUserQQ() != null && !list.get(position).getUser_info().getUserQQ().equals("")) {
                    ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setPrimaryClip(ClipData.newPlainText("Label", list.get(position).getUser_info().getUserQQ()));
                    Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "用户微信号暂未获取", Toast.LENGTH_SHORT).show();
                }
            }
        });


        holder.call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the permission missing, a case where the system says a rationale should be
                // shown sends the user to this app's settings page. Otherwise the runtime request
                // goes out with request code 100, and its result reaches the hosting Activity
                // rather than this adapter. This listener does not dial in either case.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE)
                        != PackageManager.PERMISSION_GRANTED) {
                    // 权限还没有授予，需要在这里写申请权限的代码
                    //判断是否需要 向用户解释，为什么要申请该权限
                    if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context,
                            Manifest.permission.CALL_PHONE)) {
                        Toast.makeText(context, "请授权拨打电话权限！", Toast.LENGTH_LONG).show();
                        Intent mIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The package URI points the details screen at this app rather than at the
                        // settings list.
                        mIntent.setData(Uri.fromParts("package", context.getPackageName(),
                                null));
                        context.startActivity(mIntent);
                    } else {
                        //请求权限方法
                        String[] permission = {Manifest.permission.CALL_PHONE};
                        ActivityCompat.requestPermissions((Activity) context, permission, 100);
                    }
                } else {
                    CallPhone(position);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts whatever list setList last stored, or the empty starting list.
        return list.size();
    }

    public interface OnClick {
        void item(String zan);
    }

    public interface OnIntentClick {
        void item();
    }

    private OnClick onClick;
    private OnIntentClick onIntentClick;

    public void setdeleteClick(OnClick onClick) {
        this.onClick = onClick;
    }

    public void setaddClick(OnIntentClick onIntentClick) {
        this.onIntentClick = onIntentClick;
    }

    /**
     * Looks up the row's views once per inflated layout, so binding does not search the view tree
     * again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView name, phone, visiver, call, wechat, time;
        public SimpleDraweeView image;

        public ViewHolder(@NonNull View view) {
            super(view);
            image = view.findViewById(R.id.image);
            name = view.findViewById(R.id.name);
            phone = view.findViewById(R.id.phone);
            visiver = view.findViewById(R.id.visiver);
            call = view.findViewById(R.id.call);
            wechat = view.findViewById(R.id.wechat);
            time = view.findViewById(R.id.time);
        }
    }

    /**
     * Takes the number from nested user info when present, otherwise from the record's own phone,
     * and hands it to the dialer as a tel: URI. ACTION_DIAL only fills in the number, so the user
     * still confirms the call. A null or empty number shows a toast instead.
     */
    private void CallPhone(int pos) {
        if (list.get(pos).getUser_info() == null) {
            if (list.get(pos).getPhone() != null && !list.get(pos).getPhone().equals("")) {
                String phone = list.get(pos).getPhone();
                if (phone == null || phone.equals("")) {
                    Toast.makeText(context, "用户未填写手机号码", Toast.LENGTH_SHORT).show();
                } else {
                    if (TextUtils.isEmpty(phone)) {
                        Toast.makeText(context, "用户未填写手机号码", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent mIntent = new Intent();
                        mIntent.setAction(Intent.ACTION_DIAL);
                        mIntent.setData(Uri.parse("tel:" + list.get(pos).getPhone()));
                        context.startActivity(mIntent);
                    }
                }
            } else {
                Toast.makeText(context, "用户未填写手机号码", Toast.LENGTH_SHORT).show();
            }
        } else {
            String phone = list.get(pos).getUser_info().getUserPhone();
            if (phone == null || phone.equals("")) {
                Toast.makeText(context, "用户未填写手机号码", Toast.LENGTH_SHORT).show();
            } else {
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(context, "用户未填写手机号码", Toast.LENGTH_SHORT).show();
                } else {
                    Intent mIntent = new Intent();
                    mIntent.setAction(Intent.ACTION_DIAL);
                    mIntent.setData(Uri.parse("tel:" + phone));
                    context.startActivity(mIntent);
                }
            }
        }


    }

}
