/*
 * Runs password recovery through two server calls on one presenter: getcode posts the phone to
 * send_code, and next_type posts the phone, the picture code and the SMS code to forget_pass. The
 * picture code is a server page loaded into a WebView and is reloaded on each code_text tap. Both
 * replies arrive in requesta as a Bean, whose message is written into tishi without a toast and
 * without closing the screen.
 */
package dhm.com.source.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import dhm.com.source.R;
import dhm.com.source.base.BaseActivity;
import dhm.com.source.base.Presenter.PressenterImpl;
import dhm.com.source.base.netWork.LoginContract;
import dhm.com.source.entity.Bean;

import java.util.HashMap;
import java.util.Map;

/**
 * Password recovery. code_image shows the server's picture code page and code_text reloads it;
 * getcode asks for an SMS code; next_type sends phone, picture code and SMS code, and the server
 * "sends" a new password. tishi shows every server message. The field names and types are fixed
 * by the committed ForgetActivity_ViewBinding.
 */
public class ForgetActivity extends BaseActivity implements LoginContract.IView {

    @BindView(R.id.tishi)
    TextView tishi;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.getcode)
    TextView getcode;
    @BindView(R.id.next_type)
    Button nextType;
    @BindView(R.id.edit_image)
    EditText editImage;
    @BindView(R.id.code_image)
    WebView codeImage;
    @BindView(R.id.code_text)
    TextView codeText;
    private PressenterImpl pressenter;

    @Override
    protected int getLayout() {
        return R.layout.activity_forget;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        pressenter = new PressenterImpl();
        pressenter.attachView(this);
        // A plain WebViewClient keeps the captcha URL, and any redirect it makes, inside this
        // WebView instead of handing it to an outside browser.
        codeImage.setWebViewClient(new WebViewClient());
        loadCaptcha();
    }

    @Override
    protected void initData() {

    }

    private void loadCaptcha() {
        // The address is the api_base string resource plus the captcha path, so it follows
        // whatever host that resource names; each call loads the page again.
        codeImage.loadUrl(getString(R.string.api_base) + "/appapi/users/captcha");
    }

    @OnClick({R.id.back, R.id.getcode, R.id.next_type, R.id.code_text})
    public void onViewClicked(View view) {
        // Shared by both request branches; each branch reads the phone field at tap time and trims
        // it.
        String userphone;
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.code_text:
                loadCaptcha();
                break;
            case R.id.getcode:
                userphone = phone.getText().toString().trim();
                // Only the phone is checked here: an empty phone gets a toast and no SMS request
                // is sent.
                if (userphone.equals("")) {
                    Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                } else {
                    Map<String, String> map = new HashMap<>();
                    map.put("token", "YOUR_API_TOKEN");
                    map.put("phone", userphone);
                    pressenter.sendMessage(this, "/appapi/users/send_code", map, Bean.class);
                }
                break;
            case R.id.next_type:
                userphone = phone.getText().toString().trim();
                if (userphone.equals("")) {
                    Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                } else {
                    Map<String, String> map = new HashMap<>();
                    map.put("token", "YOUR_API_TOKEN");
                    map.put("phone", userphone);
                    // Both codes go out trimmed and as typed; only the phone is validated on this
                    // side, and the server's answer about the codes appears in tishi.
                    map.put("img_code", editImage.getText().toString().trim());
                    map.put("code", code.getText().toString().trim());
                    pressenter.sendMessage(this, "/appapi/users/forget_pass", map, Bean.class);
                }
                break;
        }
    }

    @Override
    public void requesta(Object data) {
        if (data instanceof Bean) {
            Bean bean = (Bean) data;
            // Both endpoints reply through this method, so tishi holds the latest message from
            // whichever call answered last; the reply code is not read.
            tishi.setText(bean.getMessage());
        }
    }

    @Override
    public void fail(String error) {

    }
}
