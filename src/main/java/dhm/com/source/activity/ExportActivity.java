/*
 * Lists the user's past customer exports page by page with pull-to-refresh and load-more, and
 * turns a tapped entry into an Excel file on the device. A tap requests that export's customers;
 * requesta then either writes one row per customer with ExcelUtils or, when storage permission is
 * missing on API 23 and up, asks for permission instead. A shared page counter drives the paging:
 * it restarts at 1 on refresh and advances only after a successful page. fail ends both loading
 * indicators and shows the error text.
 */
package dhm.com.source.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import dhm.com.source.R;
import dhm.com.source.adapter.ExportAdapter;
import dhm.com.source.base.BaseActivity;
import dhm.com.source.base.Presenter.PressenterImpl;
import dhm.com.source.base.netWork.LoginContract;
import dhm.com.source.entity.ExportCustomerBean;
import dhm.com.source.entity.ExportListBean;
import dhm.com.source.entity.ProjectBean;
import dhm.com.source.utils.ExcelUtils;
import dhm.com.source.utils.SpUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExportActivity extends BaseActivity implements LoginContract.IView {
    @BindView(R.id.recy)
    XRecyclerView recy;
    private PressenterImpl pressenter;
    private String uid;
    /**
     * Next page to request; it reaches 2 after the first successful load and goes up by one after
     * each later success.
     */
    private int page = 1;
    private ExportAdapter adapter;
    private List<ExportListBean.DataBean> beanList;
    String[] permissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Passed to requestPermissions so a permission result can be matched to this request.
     */
    private int REQUEST_PERMISSION_CODE = 1000;
    /**
     * Folder for exported files; it is created if missing, and every export goes to demo.xls
     * inside it.
     */
    private String filePath = "/sdcard/AndroidExcelDemo";
    private ProgressDialog progDialog = null;
    @Override
    protected int getLayout() {
        return R.layout.activity_export;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        pressenter = new PressenterImpl();
        pressenter.attachView(this);
        uid = SpUtils.getString(this, "uid");
        page = 1;
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recy.setLayoutManager(manager);
        recy.setLoadingMoreEnabled(true);
        recy.setPullRefreshEnabled(true);
        recy.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes requesta replace the list instead of appending to it.
                page = 1;
                getdata();
            }

            @Override
            public void onLoadMore() {
                // Requests the current page, so a failed load-more repeats the same page next
                // time.
                getdata();
            }
        });
         adapter = new ExportAdapter(this);
        adapter.setdeleteClick(new ExportAdapter.OnClick() {
            @Override
            public void item(int position) {
                Map<String, String> map = new HashMap<>();
                map.put("token", "YOUR_API_TOKEN");
                map.put("uid",uid);
                // beanList holds every loaded page in order, so the tapped position indexes it
                // directly.
                map.put("export_id",beanList.get(position).getExport_id()+"");
                pressenter.sendMessage(ExportActivity.this,"/appapi/customercollect/export_log_customer",map,ExportCustomerBean.class);
            }
        });
        recy.setAdapter(adapter);
        getdata();



    }

    private void getdata() {
        Map<String, String> map = new HashMap<>();
        map.put("token", "YOUR_API_TOKEN");
        map.put("uid", uid);
        map.put("page", page + "");
        pressenter.sendMessage(this, "/appapi/customercollect/export_log", map, ExportListBean.class);

    }

    @Override
    public void requesta(Object ob) {
        if (ob instanceof ExportListBean) {
            ExportListBean bb = (ExportListBean) ob;
            if (bb.getCode() == 1) {
                if (page == 1) {
                    // Page 1 replaces the whole list; for example page 1 gives 10 rows, then page
                    // 2 appends 10 more for 20 in total.
                    beanList = bb.getData();
                } else {
                    beanList.addAll(bb.getData());
                }
                adapter.setList(beanList);
                // Advanced only when code is 1, so a failed page is asked for again.
                page++;
            }
            // Both indicators are ended for every list response, whatever its code, so the spinner
            // never stays stuck.
            recy.refreshComplete();
            recy.loadMoreComplete();
        }else if(ob instanceof ExportCustomerBean){
            ExportCustomerBean eb=(ExportCustomerBean)ob;
            if (eb.getCode()==1){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//如果 API level 是大于等于 23(Android 6.0) 时
                    //判断是否具有权限
                    if (ContextCompat.checkSelfPermission(this, permissions[0]) == PackageManager.PERMISSION_GRANTED){
                        // 开始
                        showProgressDialog();
                        File file = new File(filePath);
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        // Column titles in the same order the loop fills each ProjectBean: company
                        // name, phone and address.
                        String[] title={"公司名称","联系方式","地址"};
                        List<ProjectBean> projectBeanList=new ArrayList<>();
                        for (int i = 0; i < eb.getData().size(); i++) {
                            ProjectBean bean=new ProjectBean();
                            bean.setName(eb.getData().get(i).getCompany_name());
                            bean.setPhone(eb.getData().get(i).getTel());
                            bean.setAddress(eb.getData().get(i).getAddress());
                            projectBeanList.add(bean);
                        }
                        // An export with no customers shows a message and closes the progress
                        // dialog before any file is written.
                        if (projectBeanList.size()==0){
                            Toast.makeText(this, "请选择商家", Toast.LENGTH_SHORT).show();
                            dissmissProgressDialog();
                            return;
                        }
                        String excelPath = filePath + "/demo.xls";
                        ExcelUtils.initExcel(excelPath, "demoSheetName", title);
                        ExcelUtils.writeObjListToExcel(projectBeanList, excelPath,this);
                        dissmissProgressDialog();
                        Toast.makeText(this, "excel已导出至：" + excelPath, Toast.LENGTH_SHORT).show();

                    }else {
                        // 请求权限
                        requestPermissions(permissions, REQUEST_PERMISSION_CODE);
                    }
                }else {//API 22及以下，在安装时已获取权限 开始
                    // Below API 23 storage permission comes with installation, so the export runs
                    // straight away.
                    showProgressDialog();
                    File file = new File(filePath);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    String[] title={"公司名称","联系方式","地址"};
                    List<ProjectBean> projectBeanList=new ArrayList<>();
                    for (int i = 0; i < eb.getData().size(); i++) {
                        ProjectBean bean=new ProjectBean();
                        bean.setName(eb.getData().get(i).getCompany_name());
                        bean.setPhone(eb.getData().get(i).getTel());
                        bean.setAddress(eb.getData().get(i).getAddress());
                        projectBeanList.add(bean);
                    }
                    if (projectBeanList.size()==0){
                        Toast.makeText(this, "请选择商家", Toast.LENGTH_SHORT).show();
                        dissmissProgressDialog();
                        return;
                    }
                    String excelPath = filePath + "/demo.xls";
                    ExcelUtils.initExcel(excelPath, "demoSheetName", title);
                    ExcelUtils.writeObjListToExcel(projectBeanList, excelPath,this);
                    dissmissProgressDialog();
                    Toast.makeText(this, "excel已导出至：" + excelPath, Toast.LENGTH_SHORT).show();

                }


            }


        }
    }
    @OnClick({R.id.back})
    public void onViewClicked() {
        finish();
    }
    private void showProgressDialog() {
        // The dialog is created once and reused for later exports.
        if (progDialog == null)
            progDialog = new ProgressDialog(this);
        progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDialog.setIndeterminate(false);
        // Cannot be dismissed by the user; only dissmissProgressDialog closes it, which happens on
        // both the empty and the written path.
        progDialog.setCancelable(false);
        progDialog.setMessage("正在搜索...");
        progDialog.show();
    }

    /**
     * 隐藏进度框
     */
    private void dissmissProgressDialog() {
        if (progDialog != null) {
            progDialog.dismiss();
        }
    }

    @Override
    public void fail(String s) {
        // Stops both indicators so a failed refresh or load-more can be tried again.
        recy.refreshComplete();
        recy.loadMoreComplete();
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
    }
}
