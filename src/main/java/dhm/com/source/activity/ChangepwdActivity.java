/*
 * Lets a signed-in user change their password. Two EditText fields take the old and new password,
 * and tapping the right-hand drawable of either field switches its text between hidden and
 * visible. The confirm button checks both values and posts them with the stored uid through the
 * presenter. initView must run before any click, because it binds the views, attaches this
 * activity to the presenter and reads uid. The presenter's reply arrives in requesta, which shows
 * the server message and closes the screen when the code is 1.
 */
package dhm.com.source.activity;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import dhm.com.source.R;
import dhm.com.source.base.BaseActivity;
import dhm.com.source.base.Presenter.PressenterImpl;
import dhm.com.source.base.netWork.LoginContract;
import dhm.com.source.entity.Bean;
import dhm.com.source.utils.SpUtils;
import dhm.com.source.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class ChangepwdActivity extends BaseActivity implements LoginContract.IView {

    @BindView(R.id.userpwd)
    EditText userpwd;
    @BindView(R.id.newpwd)
    EditText newpwd;
    /**
     * Created and attached in initView, so it is null until then; every request and its reply go
     * through it.
     */
    private PressenterImpl pressenter;
    /**
     * Shared by both fields and replaced on every toggle; it only ever holds the icon most
     * recently set by showOrHide.
     */
    private Drawable drawables;
    /**
     * Read once in initView and sent unchanged with the modify request.
     */
    private String uid;

    @Override
    protected int getLayout() {
        return R.layout.activity_changepwd;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void initView() {
        // Must come before the listeners below, because userpwd and newpwd are null until
        // ButterKnife fills them.
        ButterKnife.bind(this);
        pressenter = new PressenterImpl();
        // Attaching this activity is what routes the reply to requesta or fail.
        pressenter.attachView(this);
        uid = SpUtils.getString(this, "uid");
        userpwd.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index 2 of getCompoundDrawables is the right-hand drawable, in left, top, right,
                // bottom order; a field with no eye icon ignores taps.
                Drawable drawable = userpwd.getCompoundDrawables()[2];
                //如果右边没有图片，不再处理
                if (drawable == null)
                    return false;
                //如果不是抬起事件，不再处理
                if (event.getAction() != MotionEvent.ACTION_UP)
                    return false;
                // A tap counts as a tap on the icon only when it lands inside the icon's strip at
                // the right edge. For example, with width 600, right padding 20 and an icon 48
                // wide, only x > 532 toggles. Returning false afterwards lets the EditText still
                // handle the touch normally, for focus and cursor placement.
                if (event.getX() > userpwd.getWidth() - userpwd.getPaddingRight() - drawable.getIntrinsicWidth()) {
                    showOrHide(userpwd);
                }
                return false;
            }
        });
        newpwd.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Drawable drawable = newpwd.getCompoundDrawables()[2];
                //如果右边没有图片，不再处理
                if (drawable == null)
                    return false;
                //如果不是抬起事件，不再处理
                if (event.getAction() != MotionEvent.ACTION_UP)
                    return false;
                // Same right-edge hit test as for userpwd, applied to the new password field.
                if (event.getX() > newpwd.getWidth() - newpwd.getPaddingRight() - drawable.getIntrinsicWidth()) {
                    showOrHide(newpwd);
                }
                return false;
            }
        });
    }

    @Override
    protected void initData() {

    }


    @OnClick({R.id.back, R.id.sure})
    public void onViewClicked(View view) {
        String userupwd;
        String usernewpwd;
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.sure:
                // Both values are read only when sure is pressed, so text typed after the request
                // has gone out does not affect it.
                userupwd = this.userpwd.getText().toString();
                usernewpwd = newpwd.getText().toString();
                // This toast fires only when both fields are empty; if just one is empty, the
                // value falls through to the format checks below.
                if (userupwd != null && userupwd.equals("") && usernewpwd != null && usernewpwd.equals("")) {
                    Toast.makeText(this, "请检查数据", Toast.LENGTH_SHORT).show();
                } else if (StringUtils.isInvalidPassword(userupwd)) {
                    Toast.makeText(this, "原密码格式不正确", Toast.LENGTH_SHORT).show();
                } else if (StringUtils.isInvalidPassword(usernewpwd)) {
                    Toast.makeText(this, "新密码格式不正确", Toast.LENGTH_SHORT).show();
                } else {
                    // Nothing is cleared or disabled here; the outcome is shown later by requesta
                    // when the Bean reply arrives.
                    Map<String, String> map = new HashMap<>();
                    map.put("token", "YOUR_API_TOKEN");
                    map.put("uid", uid);
                    map.put("old_pass", userupwd);
                    map.put("new_pass", usernewpwd);
                    pressenter.sendMessage(this, "/appapi/users/modify_pass", map, Bean.class);
                }
                break;
        }
    }

    /**
     * Toggles the field by comparing its input type with exactly TEXT plus PASSWORD. Any other
     * type counts as visible, so the tap switches it to hidden. The cursor position is saved first
     * and restored at the end, so it stays in place across the input-type change.
     */
    private void showOrHide(EditText et) {
        //记录光标的位置
        int index = et.getSelectionStart();
        //当前密码可见，切换为隐藏
        if (et.getInputType() != (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            // eyen is the icon shown while the text is hidden; eyes, set below, is shown while it
            // is visible.
            drawables = getResources().getDrawable(R.mipmap.eyen);
            drawables.setBounds(0, 0, drawables.getMinimumWidth(), drawables.getMinimumHeight());
            et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            drawables = getResources().getDrawable(R.mipmap.eyes);
            drawables.setBounds(0, 0, drawables.getMinimumWidth(), drawables.getMinimumHeight());
            et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
        // Replacing the right drawable every time keeps the touch listener's null check passing,
        // so the field can be toggled again.
        et.setCompoundDrawablesWithIntrinsicBounds(null, null, drawables, null);
        et.setSelection(index);
    }

    @Override
    public void requesta(Object data) {
        // Only Bean replies are handled. Any code other than 1 leaves the screen open with both
        // fields intact, so the user can retry.
        if (data instanceof Bean) {
            Bean bean = (Bean) data;
            Toast.makeText(this, bean.getMessage(), Toast.LENGTH_SHORT).show();
            if (bean.getCode() == 1) {
                finish();
            }
        }
    }

    @Override
    public void fail(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }
}
