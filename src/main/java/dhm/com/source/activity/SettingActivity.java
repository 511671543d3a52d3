/*
 * Settings screen that shows and clears the app cache size, opens the profile, account, password
 * and bundled agreement pages, toggles an icon pair, and signs out. initView binds the views and
 * shows the cache size. initData then builds the sign-out confirmation popup once, so popWindow
 * exists before the sign-out button can show it. The popup dims the window to half alpha while it
 * is open, and its dismiss listener restores full alpha; confirming clears stored preferences and
 * restarts MainActivity as a new task.
 */
package dhm.com.source.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import dhm.com.source.App;
import dhm.com.source.R;
import dhm.com.source.base.BaseActivity;
import dhm.com.source.utils.CleanDataUtils;
import dhm.com.source.utils.SpUtils;
import dhm.com.source.web.NewWebActivity;

import java.util.Objects;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.cache)
    TextView cache;
    @BindView(R.id.def_no)
    ImageView defNo;
    @BindView(R.id.def_yes)
    ImageView defYes;
    @BindView(R.id.quan)
    ImageView quan;
    /**
     * Toggle state for quan: false shows def_no, true shows def_yes. It flips after each click.
     */
    private boolean isDef = false;
    private PopupWindow popWindow;

    @Override
    protected int getLayout() {
        return R.layout.activity_setting;
    }

    @Override
    @SuppressLint("NewApi")
    protected void initView() {
        ButterKnife.bind(this);
        try {
            // If measuring fails, the exception is printed and the label keeps its layout text
            // instead of crashing the screen.
            String totalCacheSize = CleanDataUtils.getTotalCacheSize(Objects.requireNonNull(App.getContext()));
            cache.setText("缓存：" + totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        // Builds the popup in advance; it is shown only when signOut is clicked.
        showPopwindow();
    }

    @OnClick({R.id.back, R.id.edit, R.id.yinsi, R.id.about, R.id.clear, R.id.quan, R.id.repass, R.id.signOut})
    @SuppressLint("NewApi")
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.edit:
                startActivity(new Intent(SettingActivity.this, MyinfoActivity.class));
                break;
            case R.id.yinsi:
                startActivity(new Intent(SettingActivity.this, AccountActivity.class));
                break;
            case R.id.about:
                startActivity(new Intent(SettingActivity.this, NewWebActivity.class).putExtra("url", "file:///android_asset/user_agger.html"));
                break;
            case R.id.clear:
                // The cache is re-measured after clearing, so the label shows whatever remains
                // instead of assuming zero.
                CleanDataUtils.clearAllCache(Objects.requireNonNull(App.getContext()));
                String totalCacheSize = CleanDataUtils.getTotalCacheSize(Objects.requireNonNull(App.getContext()));
                cache.setText("缓存：" + totalCacheSize);
                Toast.makeText(SettingActivity.this,"缓存清除成功",Toast.LENGTH_SHORT).show();
                break;
            case R.id.repass:
                startActivity(new Intent(SettingActivity.this, ChangepwdActivity.class));
                break;
            case R.id.signOut:
                // The window is dimmed first; the popup's dismiss listener brings alpha back to 1
                // however the popup closes.
                setBackgroundAlpha(0.5f);
                popWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                break;
            case R.id.quan:
                // Applies the look opposite to the current state, then flips isDef. Starting from
                // false, the first click shows def_yes and the back_quans background.
                if (isDef) {
                    quan.setBackgroundResource(R.drawable.back_quan);
                    defNo.setVisibility(View.VISIBLE);
                    defYes.setVisibility(View.GONE);
                } else {
                    quan.setBackgroundResource(R.drawable.back_quans);
                    defYes.setVisibility(View.VISIBLE);
                    defNo.setVisibility(View.GONE);
                }
                isDef = !isDef;
                break;
        }
    }

    //弹窗
    private void showPopwindow() {
        View popview = View.inflate(this, R.layout.dialog_exit, null);
        TextView cancle = popview.findViewById(R.id.cancle);
        TextView sure = popview.findViewById(R.id.sure);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // firstcom is written after the clear, so that clear cannot erase it.
                SpUtils.clear(SettingActivity.this);
                Intent intent = new Intent(SettingActivity.this, MainActivity.class);
                // CLEAR_TASK with NEW_TASK removes every activity in the task, so Back cannot
                // return to settings after signing out.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                popWindow.dismiss();
                SpUtils.saveString(SettingActivity.this, "firstcom", "1");
                finish();
            }
        });
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height. Passing true makes the popup
        // focusable so it takes input.
        popWindow = new PopupWindow(popview, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        popWindow.setFocusable(true);
        popWindow.setTouchable(true);
        // A non-null background lets touches outside the popup dismiss it, which also triggers the
        // alpha reset.
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.setOutsideTouchable(true);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * 设置屏幕透明度
     *
     * @param bgAlpha
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Alpha applies to the whole activity window: 0.5 dims it behind the popup and 1 restores
        // it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }
}
