/*
 * Posts the typed phone and password to the login endpoint through the presenter and handles the
 * LoginBean reply in requesta. On code 1 it stores uid, userType and the typed phone through
 * SpUtils, where MainActivity and other screens read them back, then replaces itself with
 * MainActivity. Any other code toasts the server message.
 */
package dhm.com.source.activity;

import android.content.Intent;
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
import dhm.com.source.entity.LoginBean;
import dhm.com.source.utils.SpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Sign-in with phone and password. On success the uid, userType and phone are stored and
 * MainActivity is opened; "忘记密码" opens ForgetActivity.
 */
public class LoginActivity extends BaseActivity implements LoginContract.IView {

    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.password)
    EditText password;
    private PressenterImpl pressenter;
    /**
     * Held as a field because requesta stores this copy, the phone typed at tap time, rather than
     * any phone taken from the reply.
     */
    private String userphone;

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        pressenter = new PressenterImpl();
        pressenter.attachView(this);
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.back, R.id.login, R.id.forget})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.login:
                userphone = phone.getText().toString().trim();
                // The password is not trimmed, so leading or trailing spaces are sent as part of
                // it; only the phone is trimmed.
                String pwd = password.getText().toString();
                if (userphone.equals("") || pwd.equals("")) {
                    Toast.makeText(this, "请输入手机号和密码", Toast.LENGTH_SHORT).show();
                } else {
                    Map<String, String> map = new HashMap<>();
                    map.put("token", "YOUR_API_TOKEN");
                    map.put("phone", userphone);
                    map.put("password", pwd);
                    pressenter.sendMessage(this, "/appapi/users/login", map, LoginBean.class);
                }
                break;
            case R.id.forget:
                startActivity(new Intent(this, ForgetActivity.class));
                break;
        }
    }

    @Override
    public void requesta(Object data) {
        if (data instanceof LoginBean) {
            LoginBean bean = (LoginBean) data;
            if (bean.getCode() == 1) {
                // Concatenating with an empty string turns whatever getUid returns into text; for
                // example, 42 is stored as "42".
                SpUtils.saveString(this, "uid", bean.getData().getUid() + "");
                SpUtils.saveString(this, "userType", bean.getData().getUserType());
                SpUtils.saveString(this, "phone", userphone);
                startActivity(new Intent(this, MainActivity.class));
                // Finishing right after starting MainActivity keeps the login screen off the back
                // stack, so pressing back from MainActivity does not return here.
                finish();
            } else {
                Toast.makeText(this, bean.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void fail(String error) {

    }
}
