/*
 * Shows a paged list of collected customers from the server and lets the user tick entries to
 * group-message them, export them to a spreadsheet, add them to the phone's contacts, or delete
 * contacts added earlier. onResume asks search_count for the keyword history. requesta stores that
 * reply and then asks customer_list for page one. Each GetManagerBean reply either replaces or
 * extends managerList, and that list feeds the adapter, the selected count and every bulk action.
 * The field map holds the current list query, and refresh and load-more resend it with only the
 * page changed, so the source picker, filter radios and keyword popup must rebuild it first.
 */
package dhm.com.source.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.provider.ContactsContract.PhoneLookup;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import dhm.com.source.R;
import dhm.com.source.adapter.ManagerAdapter;
import dhm.com.source.adapter.SearchKeyAdapter;
import dhm.com.source.base.BaseActivity;
import dhm.com.source.base.Presenter.PressenterImpl;
import dhm.com.source.base.netWork.LoginContract;
import dhm.com.source.entity.Bean;
import dhm.com.source.entity.Del;
import dhm.com.source.entity.GetManagerBean;
import dhm.com.source.entity.ProjectBean;
import dhm.com.source.entity.SearchKeyBean;
import dhm.com.source.utils.ExcelUtils;
import dhm.com.source.utils.ShareUtils;
import dhm.com.source.utils.SpUtils;
import dhm.com.source.utils.Util;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ManagerActivity extends BaseActivity implements LoginContract.IView {
    /**
     * The views below are injected by ButterKnife.bind in initView and are null until that call.
     */
    @BindView(R.id.only_phone)
    CheckBox only_phone;
    @BindView(R.id.agree)
    CheckBox agree;
    @BindView(R.id.source)
    TextView source;
    @BindView(R.id.checknum)
    TextView checknum;
    @BindView(R.id.allnum)
    TextView allnum;
    @BindView(R.id.keywordes)
    TextView keywordes;
    @BindView(R.id.group)
    RadioGroup group;
    @BindView(R.id.btn_num)
    RadioButton btnNum;
    @BindView(R.id.btn_msg)
    RadioButton btnMsg;
    @BindView(R.id.btn_phone)
    RadioButton btnPhone;
    @BindView(R.id.btn_call)
    RadioButton btnCall;
    @BindView(R.id.recy)
    XRecyclerView recy;
    /**
     * Sends every request, and its replies come back through requesta or fail; attachView in
     * initView must run before any sendMessage.
     */
    private PressenterImpl pressenter;
    /**
     * The next page to request. It is reset to 1 whenever a new query starts and raised by one
     * after each successful list reply, so requesta uses page == 1 to decide between replacing and
     * appending.
     */
    private int page = 1;
    /**
     * The rows on screen. Each entry's ischeck is "1" when ticked and "0" otherwise, and every
     * bulk action reads only entries marked "1".
     */
    private List<GetManagerBean.DataBean.ListDataBean> managerList = new ArrayList<>();
    private ManagerAdapter adapter;
    private AlertDialog alertDialog;//定义全局AlertDialog
    private List<String> sourcelist = new ArrayList<>();
    /**
     * The parameters of the last request built. onResume and the source picker fill it for
     * search_count, but requesta replaces it with list parameters before asking for page one, so
     * paging always resends a customer_list query.
     */
    Map<String, String> map;
    private OptionsPickerView pvOptions;
    /**
     * The stored membership code that the four bulk actions switch on; a switch on a null String
     * throws, so it must be stored before those buttons are tapped.
     */
    private String userType;
    /**
     * Set by the only_phone checkbox; when true, each new list reply is filtered through
     * onlyPhone().
     */
    private boolean onlyPhone = false;
    /**
     * The customer source sent as type or customer_type. It starts from the launching intent and
     * the picker sets it to the chosen index plus one.
     */
    private String type;
    private String user_id;
    /**
     * Created on first use and then reused, so show and dismiss always act on the same dialog.
     */
    private ProgressDialog progDialog = null;
    /**
     * Only the first entry is checked before exporting, and onRequestPermissionsResult reads only
     * the first grant result.
     */
    String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * The request code that onRequestPermissionsResult matches to resume a spreadsheet export.
     */
    private int REQUEST_PERMISSION_CODE = 1000;
    private PopupWindow popWindow;
    /**
     * The export directory. A successful export appends "/demo.xls" to it, so lin_excel resets it
     * to the base directory before each export.
     */
    private String filePath = "/sdcard/quqike";
    /**
     * Index in managerList of the row whose delete request is pending; the "删除成功" reply removes
     * the entry at this index.
     */
    private int positions = 0;
    /**
     * The last keyword-history reply; the keyword popup reads and updates its data list.
     */
    private SearchKeyBean searchKeyBean;
    /**
     * The keyword popup. It stays null until a search_count reply with code 1 arrives, and lin_key
     * checks for that.
     */
    private PopupWindow popupWindows;
    /**
     * The chosen search keyword, sent as checkKay with every list query; the empty string means no
     * keyword.
     */
    private String checkKay = "";
    private IWXAPI api;

    /**
     * Gives BaseActivity the layout to inflate for this screen.
     */
    @Override
    protected int getLayout() {
        return R.layout.activity_manager;
    }

    /**
     * Binds the views, reads the stored membership code and user id, attaches the presenter and
     * wires the list and filter listeners. It sends no request; the first load starts in onResume.
     */
    @Override
    protected void initView() {
        ButterKnife.bind(this);
        userType = SpUtils.getString(ManagerActivity.this, "userType");
        pressenter = new PressenterImpl();
        pressenter.attachView(this);
        api = WXAPIFactory.createWXAPI(this, "微信appid", false);
        // Cleared before adding so the three labels keep indexes 0 to 2, because the picker turns
        // the chosen index plus one into type.
        sourcelist.clear();
        sourcelist.add("全图客源");
        sourcelist.add("分类客源");
        sourcelist.add("范围客源");
        type = getIntent().getStringExtra("type");
        user_id = SpUtils.getString(this, "uid");
        // Empty until the first page arrives, so taps before then find no customers.
        adapter = new ManagerAdapter(ManagerActivity.this, user_id);
        // The recycler gets a vertical layout; pull-to-refresh and load-more both call the
        // listener below.
        page = 1;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ManagerActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recy.setLayoutManager(linearLayoutManager);
        recy.setPullRefreshEnabled(true);
        recy.setLoadingMoreEnabled(true);
        // Both callbacks resend the current map. This relies on onResume having already set map,
        // which happens before the user can pull.
        recy.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes requesta replace the list instead of appending to it.
                page = 1;
                map.put("page", page + "");
                pressenter.sendMessage(ManagerActivity.this, "/appapi/customercollect/customer_list", map, GetManagerBean.class);
            }

            @Override
            public void onLoadMore() {
                // page was already advanced by the last reply. For example, after page one loads
                // page is 2, so this asks for page 2 and requesta appends it.
                map.put("page", page + "");
                pressenter.sendMessage(ManagerActivity.this, "/appapi/customercollect/customer_list", map, GetManagerBean.class);
            }
        });
        // Each filter builds a fresh query with the same base parameters plus at most one flag
        // (no_export_mail, no_sms, no_export_table or no_phone), keeps the chosen keyword, and
        // restarts at page one so the reply replaces the list.
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.btn_num:
                        page = 1;
                        map = new HashMap<>();
                        map.put("token", "YOUR_API_TOKEN");
                        map.put("page", page + "");
                        map.put("type", type + "");
                        map.put("user_id", user_id + "");
                        map.put("no_export_mail", "1");
                        map.put("checkKay", checkKay);
                        pressenter.sendMessage(ManagerActivity.this, "/appapi/customercollect/customer_list", map, GetManagerBean.class);
                        break;
                    case R.id.btn_msg:
                        page = 1;
                        map = new HashMap<>();
                        map.put("token", "YOUR_API_TOKEN");
                        map.put("page", page + "");
                        map.put("type", type + "");
                        map.put("user_id", user_id + "");
                        map.put("no_sms", "1");
                        map.put("checkKay", checkKay);
                        pressenter.sendMessage(ManagerActivity.this, "/appapi/customercollect/customer_list", map, GetManagerBean.class);
                        break;
                    case R.id.btn_phone:
                        page = 1;
                        map = new HashMap<>();
                        map.put("token", "YOUR_API_TOKEN");
                        map.put("page", page + "");
                        map.put("type", type + "");
                        map.put("user_id", user_id + "");
                        map.put("no_export_table", "1");
                        map.put("checkKay", checkKay);
                        pressenter.sendMessage(ManagerActivity.this, "/appapi/customercollect/customer_list", map, GetManagerBean.class);
                        break;
                    case R.id.btn_call:
                        page = 1;
                        map = new HashMap<>();
                        map.put("token", "YOUR_API_TOKEN");
                        map.put("page", page + "");
                        map.put("type", type + "");
                        map.put("user_id", user_id + "");
                        map.put("no_phone", "1");
                        map.put("checkKay", checkKay);
                        pressenter.sendMessage(ManagerActivity.this, "/appapi/customercollect/customer_list", map, GetManagerBean.class);
                        break;
                    // Reached when no known button is checked, for example after clearCheck; the
                    // query then has no filter flag.
                    default:
                        page = 1;
                        map = new HashMap<>();
                        map.put("token", "YOUR_API_TOKEN");
                        map.put("page", page + "");
                        map.put("type", type + "");
                        map.put("user_id", user_id + "");
                        map.put("checkKay", checkKay);
                        pressenter.sendMessage(ManagerActivity.this, "/appapi/customercollect/customer_list", map, GetManagerBean.class);
                        break;
                }
            }
        });
    }

    /**
     * Builds the status popup once, up front, so lin_status can show it at any time.
     */
    @Override
    protected void initData() {
        showPopwindow();
    }

    /**
     * Runs on every return to the screen, for example after MsgActivity closes. The search_count
     * reply makes requesta fetch page one again, so the list and the counts are reloaded each
     * time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        map = new HashMap<>();
        map.put("customer_type", type);
        map.put("token", "YOUR_API_TOKEN");
        map.put("uid", user_id);
        pressenter.sendMessage(ManagerActivity.this, "/appapi/customercollect/search_count", map, SearchKeyBean.class);
    }

    /**
     * 显示进度框
     */
    private void showProgressDialog() {
        // The dialog cannot be cancelled, and the export and contact work that follows runs on the
        // main thread, so it stays up until dissmissProgressDialog runs.
        if (progDialog == null)
            progDialog = new ProgressDialog(this);
        progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDialog.setIndeterminate(false);
        progDialog.setCancelable(false);
        progDialog.setMessage("正在搜索...");
        progDialog.show();
    }


    /**
     * 销毁进度框
     */
    private void dissmissProgressDialog() {
        // Safe to call before the dialog was ever created, so the error paths can call it
        // unconditionally.
        if (progDialog != null) {
            progDialog.dismiss();
        }
    }

    /**
     * Counts the entries marked "1" and shows that number. An empty list returns at once and
     * leaves the old count on screen. Every entry needs a non-null ischeck. Example: five entries
     * with two ticked shows "2".
     */
    private void checknum() {
        if (managerList == null || managerList.size() == 0) {
            return;
        }
        int nums = 0;
        for (int i = 0; i < managerList.size(); i++) {
            if (managerList.get(i).getIscheck().equals("1")) {
                nums = nums + 1;
            }
        }
        checknum.setText(nums + "");
    }

    /**
     * A single handler for the header and bottom-bar taps. ids collects the chosen customer ids,
     * each followed by a comma, and phone collects their numbers, each followed by a semicolon.
     */
    @OnClick({R.id.back, R.id.lin_status, R.id.lin_key, R.id.lin_source, R.id.agree, R.id.lin_del, R.id.lin_clear, R.id.lin_msg, R.id.lin_excel, R.id.lin_num,R.id.only_phone})
    public void onViewClicked(View view) {
        String ids = "";
        String phone = "";
        switch (view.getId()) {
            case R.id.only_phone:
                // When checked, onlyPhone() removes entries from managerList itself. Unchecking
                // only redisplays the list as it now is, so removed entries come back only when a
                // later list reply replaces the list.
                if (only_phone.isChecked()){
                    //只显示手机
                    onlyPhone = true;
                    onlyPhone();
                }else {
                    onlyPhone = false;
                    adapter.setList(managerList);
                }
                break;
            case R.id.back:
                finish();
                break;
            case R.id.lin_key:
                // popupWindows exists only after a keyword-history reply with code 1, so the toast
                // covers users with no saved keywords.
                if (popupWindows != null) {
                    // 显示窗口
                    setBackgroundAlpha(0.5f);

                    popupWindows.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                } else {
                    Toast.makeText(ManagerActivity.this,"您还没有搜索关键词记录",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.lin_source:
                // A new picker is built on each tap. Choosing a label sets type to its index plus
                // one (the second label gives "2"), clears the keyword and asks for the keyword
                // history of that source; the reply then loads page one for the new source.
                pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        source.setText(sourcelist.get(options1));
                        checkKay = "";
                        keywordes.setText("关键字");
                        type = (options1 + 1) + "";
                        page = 1;
                        map = new HashMap<>();
                        map.put("customer_type", type);
                        map.put("token", "YOUR_API_TOKEN");
                        map.put("uid", user_id);
                        pressenter.sendMessage(ManagerActivity.this, "/appapi/customercollect/search_count", map, SearchKeyBean.class);
                    }
                }).build();
                pvOptions.setPicker(sourcelist);
                pvOptions.show();
                break;
            case R.id.agree:
                // Ticks or clears every entry loaded so far. Rows that load-more adds later keep
                // the ischeck value the server sent.
                if (agree.isChecked()) {
                    for (int i = 0; i < managerList.size(); i++) {
                        managerList.get(i).setIscheck("1");
                    }
                } else {
                    for (int i = 0; i < managerList.size(); i++) {
                        managerList.get(i).setIscheck("0");
                    }
                }
                checknum();
                adapter.setList(managerList);
                break;
            case R.id.lin_clear:
                int nums;
                // The membership check shared by the four bulk actions. "0" stops with an upgrade
                // message and "4" with an expired message. Every other value continues, including
                // unknown ones, which map to -1; only 0 and 1 are ever tested.
                switch (userType) {
                    case "0":
                        nums = 0;
                        break;
                    case "4":
                        nums = 1;
                        break;
                    case "1":
                        nums = 2;
                        break;
                    case "2":
                        nums = 3;
                        break;
                    case "3":
                        nums = 4;
                        break;
                    case "5":
                        nums = 5;
                        break;
                    default:
                        nums = -1;
                        break;
                }
                if (nums == 0) {
                    Toast.makeText(ManagerActivity.this, "暂无权限查看，请升级会员", Toast.LENGTH_SHORT).show();
                    return;
                } else if (nums == 1) {
                    Toast.makeText(ManagerActivity.this, "您的会员已过期", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Both contact permissions are required. If either is missing, both are requested
                // with code 100 and nothing is deleted on this tap, so the user must tap again
                // after granting.
                if (ContextCompat.checkSelfPermission(ManagerActivity.this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(ManagerActivity.this, Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(ManagerActivity.this, new String[]{
                            Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_CONTACTS}, 100);
                } else {
                    try {
                        showProgressDialog();
                        // Walks all contacts sorted by name and keeps those whose name starts with
                        // "QQK_" and is longer than four characters, which is the prefix lin_num
                        // gives the contacts it creates. A name of exactly "QQK_" is skipped.
                        Cursor cursor = getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, null, null, null, "display_name COLLATE LOCALIZED ASC");
                        List<Del> dels = new ArrayList<>();
                        while (cursor.moveToNext()) {
                            String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                            if (name != null && name.length() > 4) {
                                if (name.substring(0, 4).equals("QQK_")) {
                                    String number = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                                    //这个cursor是和前面那个不同的，这个是专门查询多个号码的联系人的详细信息
                                    Cursor mCursor = this.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + number, null, null);
                                    while (mCursor.moveToNext()) {
                                        String telphone = mCursor.getString(mCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                                        Del del = new Del(name, telphone);
                                        dels.add(del);
                                    }
                                    mCursor.close();
                                }
                            }
                        }
                        cursor.close();
                        // Deletion starts only after both cursors are closed. For a contact with
                        // two pairs, the first call deletes the contact and the second call finds
                        // no match and returns false.
                        for (int i = 0; i < dels.size(); i++) {
                            deleteContact(this, dels.get(i).getPhone(), dels.get(i).getName());
                        }
                        dissmissProgressDialog();
                        // The success toast appears whatever deleteContact returned, including
                        // when no contact carried the prefix.
                        Toast.makeText(ManagerActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        dissmissProgressDialog();
                        Toast.makeText(ManagerActivity.this, "问题所在：" + e.toString(), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.lin_del:
                // Asks the server to clear every collected customer. The local list is emptied
                // only when the reply message is "清空成功", in requesta. This action has no
                // membership check.
                Map<String, String> map = new HashMap<>();
                map.put("token", "YOUR_API_TOKEN");
                map.put("uid", user_id);
                pressenter.sendMessage(ManagerActivity.this, "/appapi/customercollect/clear_all", map, Bean.class);
                break;
            case R.id.lin_msg:
                int nummsg;
                switch (userType) {
                    case "0":
                        nummsg = 0;
                        break;
                    case "4":
                        nummsg = 1;
                        break;
                    case "1":
                        nummsg = 2;
                        break;
                    case "2":
                        nummsg = 3;
                        break;
                    case "3":
                        nummsg = 4;
                        break;
                    case "5":
                        nummsg = 5;
                        break;
                    default:
                        nummsg = -1;
                        break;
                }
                if (nummsg == 0) {
                    Toast.makeText(ManagerActivity.this, "暂无权限查看，请升级会员", Toast.LENGTH_SHORT).show();
                    return;
                } else if (nummsg == 1) {
                    Toast.makeText(ManagerActivity.this, "您的会员已过期", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Example: ticked entries with ids 7 and 9 and tels "111" and "222" give ids
                // "7,9," and phone "111;222;" before the trailing separators are cut off.
                for (int i = 0; i < managerList.size(); i++) {
                    if (managerList.get(i).getIscheck().equals("1")) {
                        ids = ids + managerList.get(i).getCustomer_id() + ",";
                        phone = phone + managerList.get(i).getTel() + ";";
                    }
                }
                // Because a separator follows each ticked entry, phone is empty only when nothing
                // is ticked, which also keeps the substring calls below from failing.
                if (phone == null || phone.equals("")) {
                    Toast.makeText(ManagerActivity.this, "请选择群发商家", Toast.LENGTH_SHORT).show();
                    return;
                }
                ids = ids.substring(0, ids.length() - 1);
                phone = phone.substring(0, phone.length() - 1);
                // MsgActivity opens first, and the status update is sent without waiting for its
                // reply; type "4" marks the selected customers as messaged.
                Intent intent = new Intent(ManagerActivity.this, MsgActivity.class);
                intent.putExtra("phone", phone);
                startActivity(intent);
                Map<String, String> maps = new HashMap<>();
                maps.put("token", "YOUR_API_TOKEN");
                maps.put("uid", user_id);
                maps.put("type", "4");
                maps.put("customer_id", ids);
                maps.put("status", "1");
                maps.put("customer_type", type);
                pressenter.sendMessage(ManagerActivity.this, "/appapi/customercollect/modify_status", maps, Bean.class);
                break;
            case R.id.lin_excel:
                // Reset here because the last successful export left the full ".xls" path in
                // filePath.
                filePath = "/sdcard/quqike";
                int num;
                switch (userType) {
                    case "0":
                        num = 0;
                        break;
                    case "4":
                        num = 1;
                        break;
                    case "1":
                        num = 2;
                        break;
                    case "2":
                        num = 3;
                        break;
                    case "3":
                        num = 4;
                        break;
                    case "5":
                        num = 5;
                        break;
                    default:
                        num = -1;
                        break;
                }
                if (num == 0) {
                    Toast.makeText(ManagerActivity.this, "暂无权限查看，请升级会员", Toast.LENGTH_SHORT).show();
                    return;
                } else if (num == 1) {
                    Toast.makeText(ManagerActivity.this, "您的会员已过期", Toast.LENGTH_SHORT).show();
                    return;
                }
                // From API level 23 on, storage access is checked at run time. If it is missing,
                // the export continues in onRequestPermissionsResult instead of here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(ManagerActivity.this, permissions[0]) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(permissions, REQUEST_PERMISSION_CODE);
                    } else {
                        // Both branches below repeat the same export and differ only in whether
                        // permission was checked. Each ticked entry becomes one row of name, phone
                        // and address. The address joins province, city, area and street with no
                        // separator.
                        showProgressDialog();
                        File file = new File(filePath);
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        String[] title = {"公司名称", "联系方式", "地址"};
                        List<ProjectBean> projectBeans = new ArrayList<>();
                        for (int i = 0; i < managerList.size(); i++) {
                            if (managerList.get(i).getIscheck().equals("1")) {
                                ids = ids + managerList.get(i).getCustomer_id() + ",";
                                ProjectBean projectBean = new ProjectBean();
                                projectBean.setName(managerList.get(i).getCompany_name());
                                projectBean.setPhone(managerList.get(i).getTel());
                                projectBean.setAddress(managerList.get(i).getProvince() + managerList.get(i).getCity() + managerList.get(i).getArea() + managerList.get(i).getAddress());
                                projectBeans.add(projectBean);
                            }
                        }
                        // With nothing ticked the export stops before any file is written, so the
                        // ids trimming below always works on a non-empty string.
                        if (projectBeans.size() == 0) {
                            Toast.makeText(ManagerActivity.this, "请选择商家", Toast.LENGTH_SHORT).show();
                            dissmissProgressDialog();
                            return;
                        }
                        // Every export writes to the same file name in that directory.
                        filePath = filePath + "/demo.xls";
                        ExcelUtils.initExcel(filePath, "demoSheetName", title);
                        ExcelUtils.writeObjListToExcel(projectBeans, filePath, ManagerActivity.this);
                        ids = ids.substring(0, ids.length() - 1);
                        Map<String, String> mapd = new HashMap<>();
                        mapd.put("token", "YOUR_API_TOKEN");
                        mapd.put("uid", user_id);
                        // After the rows are handed to ExcelUtils, the selected customers are
                        // reported with type "1", the path is shown and the file is passed on for
                        // sharing.
                        mapd.put("type", "1");
                        mapd.put("customer_id", ids);
                        mapd.put("status", "1");
                        mapd.put("customer_type", type);
                        pressenter.sendMessage(ManagerActivity.this, "/appapi/customercollect/modify_status", mapd, Bean.class);
                        dissmissProgressDialog();
                        Toast.makeText(ManagerActivity.this, "excel已导出至：" + filePath, Toast.LENGTH_SHORT).show();
                        ShareFileToWeiXin(filePath);
                    }
                } else {
                    // Taken before API level 23, where storage access is granted at install, so
                    // the export runs at once.
                    showProgressDialog();
                    File file = new File(filePath);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    String[] title = {"公司名称", "联系方式", "地址"};
                    List<ProjectBean> projectBeans = new ArrayList<>();
                    for (int i = 0; i < managerList.size(); i++) {
                        if (managerList.get(i).getIscheck().equals("1")) {
                            ids = ids + managerList.get(i).getCustomer_id() + ",";
                            ProjectBean projectBean = new ProjectBean();
                            projectBean.setName(managerList.get(i).getCompany_name());
                            projectBean.setPhone(managerList.get(i).getTel());
                            projectBean.setAddress(managerList.get(i).getProvince() + managerList.get(i).getCity() + managerList.get(i).getArea() + managerList.get(i).getAddress());
                            projectBeans.add(projectBean);
                        }
                    }
                    if (projectBeans.size() == 0) {
                        Toast.makeText(ManagerActivity.this, "请选择商家", Toast.LENGTH_SHORT).show();
                        dissmissProgressDialog();
                        return;
                    }
                    filePath = filePath + "/demo.xls";
                    ExcelUtils.initExcel(filePath, "demoSheetName", title);
                    ExcelUtils.writeObjListToExcel(projectBeans, filePath, ManagerActivity.this);
                    ids = ids.substring(0, ids.length() - 1);
                    Map<String, String> mapd = new HashMap<>();
                    mapd.put("token", "YOUR_API_TOKEN");
                    mapd.put("uid", user_id);
                    mapd.put("type", "1");
                    mapd.put("customer_id", ids);
                    mapd.put("status", "1");
                    mapd.put("customer_type", type);
                    pressenter.sendMessage(ManagerActivity.this, "/appapi/customercollect/modify_status", mapd, Bean.class);
                    dissmissProgressDialog();
                    Toast.makeText(ManagerActivity.this, "excel已导出至：" + filePath, Toast.LENGTH_SHORT).show();
                    ShareFileToWeiXin(filePath);
                }
                break;
            case R.id.lin_num:
                int numcarrydata;
                switch (userType) {
                    case "0":
                        numcarrydata = 0;
                        break;
                    case "4":
                        numcarrydata = 1;
                        break;
                    case "1":
                        numcarrydata = 2;
                        break;
                    case "2":
                        numcarrydata = 3;
                        break;
                    case "3":
                        numcarrydata = 4;
                        break;
                    case "5":
                        numcarrydata = 5;
                        break;
                    default:
                        numcarrydata = -1;
                        break;
                }
                if (numcarrydata == 0) {
                    Toast.makeText(ManagerActivity.this, "暂无权限查看，请升级会员", Toast.LENGTH_SHORT).show();
                    return;
                } else if (numcarrydata == 1) {
                    Toast.makeText(ManagerActivity.this, "您的会员已过期", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Needs the same two contact permissions as lin_clear and likewise stops on this
                // tap if either is missing.
                if (ContextCompat.checkSelfPermission(ManagerActivity.this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(ManagerActivity.this, Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(ManagerActivity.this, new String[]{
                            Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_CONTACTS}, 100);
                } else {
                    try {
                        showProgressDialog();
                        boolean added = false;
                        if (managerList == null || managerList.size() == 0) {
                            Toast.makeText(ManagerActivity.this, "请选择商家", Toast.LENGTH_SHORT).show();
                            dissmissProgressDialog();
                            return;
                        }
                        // Each number in a ticked entry's semicolon-separated tel becomes its own
                        // contact named "QQK_" + company + a counter starting at 1. Example:
                        // company "A" with tel "111;222" gives QQK_A1 with 111 and QQK_A2 with
                        // 222.
                        for (int i = 0; i < managerList.size(); i++) {
                            if (managerList.get(i).getIscheck().equals("1")) {
                                ids = ids + managerList.get(i).getCustomer_id() + ",";
                                String[] phones = managerList.get(i).getTel().split(";");
                                for (int k = 0; k < phones.length; k++) {
                                    Util.addContact(ManagerActivity.this, "QQK_"+managerList.get(i).getCompany_name() + (k + 1), phones[k]);
                                    // split always returns at least one element, even for an empty
                                    // tel, so added is true exactly when at least one entry is
                                    // ticked.
                                    added = true;
                                }
                            }
                        }
                        if (added) {
                            ids = ids.substring(0, ids.length() - 1);
                            Map<String, String> mapd = new HashMap<>();
                            mapd.put("token", "YOUR_API_TOKEN");
                            mapd.put("uid", user_id);
                            // Type "2" reports the selected customers as added to contacts.
                            mapd.put("type", "2");
                            mapd.put("customer_id", ids);
                            mapd.put("status", "1");
                            mapd.put("customer_type", type);
                            pressenter.sendMessage(ManagerActivity.this, "/appapi/customercollect/modify_status", mapd, Bean.class);
                            dissmissProgressDialog();
                            Toast.makeText(ManagerActivity.this, "导入成功", Toast.LENGTH_SHORT).show();
                        } else {
                            dissmissProgressDialog();
                            Toast.makeText(ManagerActivity.this, "请选择商家", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        dissmissProgressDialog();
                        Toast.makeText(ManagerActivity.this, "问题所在：" + e.toString(), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            // Dims the window and shows the status popup built in initData; the dismiss listener
            // restores full opacity.
            case R.id.lin_status:
                // 显示窗口
                setBackgroundAlpha(0.5f);

                popWindow.showAtLocation(view,
                        Gravity.CENTER, 0, 0);
                break;
        }
    }

    /**
     * Removes from managerList itself every entry whose tel starts with "0", then shows what is
     * left. i steps back after each removal so the entry that moves into slot i is checked too.
     * Example: tels "010", "0755", "138": slot 0 is removed twice, and "138" stays as the only
     * entry.
     */
    private void onlyPhone(){
        for (int i=0;i<managerList.size();i++){
            String tel = managerList.get(i).getTel();
            if (tel.startsWith("0")){
                managerList.remove(i);
                i--;
            }
        }
        adapter.setList(managerList);
    }

    /**
     * Looks up the contacts that own this phone number and deletes the first one whose display
     * name equals name, ignoring case, through its lookup-key URI. It returns true only when a
     * contact was deleted. Any exception is shown as a toast and gives false, and the cursor is
     * closed in finally either way.
     */
    public static boolean deleteContact(Context ctx, String phone, String name) {
        Uri contactUri = Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phone));
        Cursor cur = ctx.getContentResolver().query(contactUri, null, null, null, null);
        try {
            if (cur.moveToFirst()) {
                do {
                    if (cur.getString(cur.getColumnIndex(PhoneLookup.DISPLAY_NAME)).equalsIgnoreCase(name)) {
                        String lookupKey = cur.getString(cur.getColumnIndex(ContactsContract.Contacts.LOOKUP_KEY));
                        Uri uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_LOOKUP_URI, lookupKey);
                        ctx.getContentResolver().delete(uri, null, null);
                        return true;
                    }
                } while (cur.moveToNext());
            }

        } catch (Exception e) {
            Toast.makeText(ctx, "" + e, Toast.LENGTH_SHORT).show();

        } finally {
            cur.close();
        }
        return false;
    }

    /**
     * Only request code 1000, the storage request made by lin_excel, is handled here. The contact
     * requests use 100 and the retry below uses 1, so granting those never resumes an action and
     * the user taps again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION_CODE) {
            // Reads only the first result, which is READ_EXTERNAL_STORAGE from the permissions
            // array.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // The export below is the same as in lin_excel and runs from the current filePath
                // value.
                showProgressDialog();
                File file = new File(filePath);
                if (!file.exists()) {
                    file.mkdirs();
                }
                String[] title = {"公司名称", "联系方式", "地址"};
                List<ProjectBean> projectBeans = new ArrayList<>();
                String ids = "";
                for (int i = 0; i < managerList.size(); i++) {
                    if (managerList.get(i).getIscheck().equals("1")) {
                        ids = ids + managerList.get(i).getCustomer_id() + ",";
                        ProjectBean projectBean = new ProjectBean();
                        projectBean.setName(managerList.get(i).getCompany_name());
                        projectBean.setPhone(managerList.get(i).getTel());
                        projectBean.setAddress(managerList.get(i).getProvince() + managerList.get(i).getCity() + managerList.get(i).getArea() + managerList.get(i).getAddress());
                        projectBeans.add(projectBean);
                    }
                }
                if (projectBeans.size() == 0) {
                    Toast.makeText(ManagerActivity.this, "请选择商家", Toast.LENGTH_SHORT).show();
                    dissmissProgressDialog();
                    return;
                }
                filePath = filePath + "/demo.xls";
                ExcelUtils.initExcel(filePath, "demoSheetName", title);
                ExcelUtils.writeObjListToExcel(projectBeans, filePath, ManagerActivity.this);
                ids = ids.substring(0, ids.length() - 1);
                Map<String, String> mapd = new HashMap<>();
                mapd.put("token", "YOUR_API_TOKEN");
                mapd.put("uid", user_id);
                mapd.put("type", "1");
                mapd.put("customer_id", ids);
                mapd.put("status", "1");
                mapd.put("customer_type", type);
                pressenter.sendMessage(ManagerActivity.this, "/appapi/customercollect/modify_status", mapd, Bean.class);
                dissmissProgressDialog();
                Toast.makeText(ManagerActivity.this, "excel已导出至：" + filePath, Toast.LENGTH_SHORT).show();
                ShareFileToWeiXin(filePath);
            } else {
                Log.i("onPermissionsResult:", "用户拒绝了权限申请");
                // On refusal, a dialog that cannot be closed by touching outside it offers to ask
                // again.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);

                builder.setTitle("permission")
                        .setMessage("点击允许才可以使用我们的app哦")
                        .setPositiveButton("去允许", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                                // alertDialog is the dialog being clicked, so it is closed before
                                // the system permission prompt appears.
                                if (alertDialog != null && alertDialog.isShowing()) {
                                    alertDialog.dismiss();
                                }

                                ActivityCompat.requestPermissions(ManagerActivity.this, new String[]{
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                            }
                        });

                alertDialog = builder.create();
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
            }
        }
    }

    /**
     * Handles every successful reply and dispatches on its parsed type. SearchKeyBean triggers the
     * page-one list load. GetManagerBean fills or extends the list. Bean covers clear_all, del and
     * modify_status, told apart only by message text.
     */
    @Override
    public void requesta(Object data) {
        if (data instanceof SearchKeyBean) {
            searchKeyBean = (SearchKeyBean) data;
            // The popup is rebuilt only when the reply succeeds; otherwise any earlier popup
            // stays.
            if (searchKeyBean.getCode() == 1) {
                showPopwindows();
            }
            // Always runs after a keyword reply, whatever its code. The query has the current type
            // and keyword but no filter flag, even if a filter radio is checked.
            page = 1;
            map = new HashMap<>();
            map.put("token", "YOUR_API_TOKEN");
            map.put("page", page + "");
            map.put("type", type + "");
            map.put("user_id", user_id + "");
            map.put("checkKay", checkKay);
            pressenter.sendMessage(ManagerActivity.this, "/appapi/customercollect/customer_list", map, GetManagerBean.class);
        } else if (data instanceof GetManagerBean) {
            GetManagerBean bean = (GetManagerBean) data;
            if (bean.getCode() == 1) {
                // On page one the total, the list and the adapter are all replaced, and the
                // callbacks below read managerList through the activity, so they see whatever list
                // is current.
                if (page == 1) {
                    allnum.setText(bean.getData().getCount() + "");
                    recy.setVisibility(View.VISIBLE);
                    managerList = bean.getData().getList_data();
                    adapter = new ManagerAdapter(ManagerActivity.this, user_id);
                    adapter.setdeleteClick(new ManagerAdapter.OnClick() {
                        @Override
                        public void item(int position, boolean isCheck) {
                            if (isCheck) {
                                managerList.get(position).setIscheck("1");
                            } else {
                                managerList.get(position).setIscheck("0");
                            }
                            checknum();
                            adapter.setList(managerList);
                        }
                    });
                    adapter.setaddClick(new ManagerAdapter.OnIntentClick() {
                        @Override
                        public void item(int position) {
                            // Only the index is stored here. The entry is removed when the server
                            // replies with "删除成功", in the Bean branch below.
                            positions = position;
                            Map<String, String> map = new HashMap<>();
                            map.put("token", "YOUR_API_TOKEN");
                            map.put("uid", user_id);
                            map.put("customer_id", managerList.get(position).getCustomer_id() + "");
                            pressenter.sendMessage(ManagerActivity.this, "/appapi/customercollect/del", map, Bean.class);
                        }
                    });
                    recy.setAdapter(adapter);
                } else {
                    managerList.addAll(bean.getData().getList_data());
                }
                // Example: a successful page one sets page to 2, so the next load-more asks for
                // page 2.
                page = page + 1;
                checknum();
                // The filter is run again because every reply can bring back numbers that start
                // with "0", and on page one the list has just been replaced.
                if (onlyPhone){
                    onlyPhone();
                }else {
                    adapter.setList(managerList);
                }
            } else {
                // A failed page one hides the list; a failed later page leaves the loaded rows
                // visible.
                if (page == 1) {
                    recy.setVisibility(View.GONE);
                }

                Toast.makeText(ManagerActivity.this, bean.getMessage(), Toast.LENGTH_SHORT).show();
            }
            // Both indicators are stopped whichever gesture started the request, so neither keeps
            // spinning.
            recy.loadMoreComplete();
            recy.refreshComplete();
        } else if (data instanceof Bean) {
            Bean bean = (Bean) data;
            if (bean.getCode() == 1) {
                Toast.makeText(ManagerActivity.this, bean.getMessage(), Toast.LENGTH_SHORT).show();
                // The message text picks the action. "清空成功" empties the list and resets paging.
                // "删除成功" removes the row at positions, which must still point to the same entry,
                // so a reload between the request and the reply would change what is removed.
                if (bean.getMessage().equals("清空成功")) {
                    page = 1;
                    managerList.clear();
                    adapter.setList(managerList);
                } else if (bean.getMessage().equals("删除成功")) {
                    managerList.remove(positions);
                    adapter.setList(managerList);
                }
            }
        }
    }

    /**
     * Stops both list indicators, so a failed request does not leave them spinning, and shows the
     * error text.
     */
    @Override
    public void fail(String data) {
        recy.refreshComplete();
        recy.loadMoreComplete();
        Toast.makeText(this, data, Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds the keyword popup from searchKeyBean and replaces any earlier one. It is called after
     * each successful keyword-history reply.
     */
    private void showPopwindows() {
        // PopupWindow浮层布局
        View contentView = View.inflate(ManagerActivity.this, R.layout.search_key, null);

        TextView sure = contentView.findViewById(R.id.sure);
        TextView cancle = contentView.findViewById(R.id.cancle);
        RecyclerView recy_hot = contentView.findViewById(R.id.recy_hot);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(ManagerActivity.this, 4);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recy_hot.setLayoutManager(gridLayoutManager);
        // This local adapter hides the activity's field of the same name, so the callbacks below
        // update the keyword grid, not the customer list.
        SearchKeyAdapter adapter = new SearchKeyAdapter(ManagerActivity.this);
        recy_hot.setAdapter(adapter);
        adapter.setdeleteClick(new SearchKeyAdapter.OnClick() {
            @Override
            public void item(int position) {
                // Single choice: all keywords are cleared before the tapped one is marked, and
                // checkKay takes its text at once, so cancel leaves it set for the next query.
                for (int i = 0; i < searchKeyBean.getData().size(); i++) {
                    searchKeyBean.getData().get(i).setParam_check("0");
                }
                checkKay = searchKeyBean.getData().get(position).getSearch_key();
                searchKeyBean.getData().get(position).setParam_check("1");
                adapter.setList(searchKeyBean.getData());
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindows.dismiss();
            }
        });
        adapter.setList(searchKeyBean.getData());
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Applies the keyword and reruns the list query from page one with the same filter
                // flag that the radio listener in initView would send.
                keywordes.setText(checkKay);
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.btn_num:
                        page = 1;
                        map = new HashMap<>();
                        map.put("token", "YOUR_API_TOKEN");
                        map.put("page", page + "");
                        map.put("type", type + "");
                        map.put("user_id", user_id + "");
                        map.put("no_export_mail", "1");
                        map.put("checkKay", checkKay);
                        pressenter.sendMessage(ManagerActivity.this, "/appapi/customercollect/customer_list", map, GetManagerBean.class);
                        break;
                    case R.id.btn_msg:
                        page = 1;
                        map = new HashMap<>();
                        map.put("token", "YOUR_API_TOKEN");
                        map.put("page", page + "");
                        map.put("type", type + "");
                        map.put("user_id", user_id + "");
                        map.put("no_sms", "1");
                        map.put("checkKay", checkKay);
                        pressenter.sendMessage(ManagerActivity.this, "/appapi/customercollect/customer_list", map, GetManagerBean.class);
                        break;
                    case R.id.btn_phone:
                        page = 1;
                        map = new HashMap<>();
                        map.put("token", "YOUR_API_TOKEN");
                        map.put("page", page + "");
                        map.put("type", type + "");
                        map.put("user_id", user_id + "");
                        map.put("no_export_table", "1");
                        map.put("checkKay", checkKay);
                        pressenter.sendMessage(ManagerActivity.this, "/appapi/customercollect/customer_list", map, GetManagerBean.class);
                        break;
                    case R.id.btn_call:
                        page = 1;
                        map = new HashMap<>();
                        map.put("token", "YOUR_API_TOKEN");
                        map.put("page", page + "");
                        map.put("type", type + "");
                        map.put("user_id", user_id + "");
                        map.put("no_phone", "1");
                        map.put("checkKay", checkKay);
                        pressenter.sendMessage(ManagerActivity.this, "/appapi/customercollect/customer_list", map, GetManagerBean.class);
                        break;
                    default:
                        page = 1;
                        map = new HashMap<>();
                        map.put("token", "YOUR_API_TOKEN");
                        map.put("page", page + "");
                        map.put("type", type + "");
                        map.put("user_id", user_id + "");
                        map.put("checkKay", checkKay);
                        pressenter.sendMessage(ManagerActivity.this, "/appapi/customercollect/customer_list", map, GetManagerBean.class);
                        break;
                }
                popupWindows.dismiss();
            }
        });
        // 设置PopupWindow的View
        popupWindows = new PopupWindow(contentView,
                LinearLayout.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        // Focusable, with a background drawable set and outside touches allowed, so tapping
        // outside closes it and the dismiss listener restores the dim.
        popupWindows.setFocusable(true);
        popupWindows.setTouchable(true);
        popupWindows.setBackgroundDrawable(new BitmapDrawable());
        // 点击外部关闭
        popupWindows.setOutsideTouchable(true);
        //添加pop窗口关闭事件
        popupWindows.setOnDismissListener(new poponDismissListener());
    }

    /**
     * Shared by both popups: callers dim the window to 0.5 before showing one, and this sets it
     * back to 1 on any dismissal.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            setBackgroundAlpha(1f);
        }
    }

    /**
     * 设置PopupWindow背景透明度
     *
     * @param bgAlpha
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window: 0.5 dims it behind a popup and 1
        // restores it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * Builds the status popup once. Its only control is the cancel button, and it closes like the
     * keyword popup.
     */
    private void showPopwindow() {
        // PopupWindow浮层布局
        View contentView = View.inflate(ManagerActivity.this, R.layout.dialog_status, null);

        Button cancle = contentView.findViewById(R.id.cancle);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindow.dismiss();
            }
        });
        // 设置PopupWindow的View
        popWindow = new PopupWindow(contentView,
                LinearLayout.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        popWindow.setFocusable(true);
        popWindow.setTouchable(true);
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        // 点击外部关闭
        popWindow.setOutsideTouchable(true);
        //添加pop窗口关闭事件
        popWindow.setOnDismissListener(new poponDismissListener());
    }

    private static String buildTransaction(final String type) {
        // Returns type followed by the current time in milliseconds, or the time alone when type
        // is null, so each call yields a new string.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    private void ShareFileToWeiXin(String path) {//path为需要分享的本地文件路径
        // Wraps the path in a File and hands it to ShareUtils.shareWechatFriend.
        File file = new File(path);
        ShareUtils.shareWechatFriend(this, file);
    }

    /**
     * 获取指定文件大小
     *
     * @param f
     * @return
     */
    private static long getFileSize(File f) {
        // Returns available() from a new stream on the file, 0 when it does not exist (it creates
        // an empty file in that case), and 0 on any exception.
        long size = 0;
        try {
            if (f.exists()) {
                FileInputStream fis = new FileInputStream(f);
                size = fis.available();
            } else {
                f.createNewFile();
                Log.e("获取文件大小", "文件不存在!");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

}
