/*
 * Takes one block of text and posts it, with the stored uid, to the dynamic_add endpoint through
 * the presenter, which answers in requesta. The reply's message is toasted, and code 1 also closes
 * the screen; any other outcome leaves the text in place.
 */
package dhm.com.source.activity;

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

import java.util.HashMap;
import java.util.Map;

/**
 * Publishes a text dynamic, which then shows on the user's card.
 */
public class DynamicActivity extends BaseActivity implements LoginContract.IView {

    @BindView(R.id.content)
    EditText content;
    private PressenterImpl pressenter;
    private String uid;

    @Override
    protected int getLayout() {
        return R.layout.activity_dynamic;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        pressenter = new PressenterImpl();
        pressenter.attachView(this);
        // The uid is read once at setup, and every post from this screen goes out under it.
        uid = SpUtils.getString(this, "uid");
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.back, R.id.sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.sure:
                String text = content.getText().toString().trim();
                // Trimmed input that ends up empty gets a toast instead of a request.
                if (text.equals("")) {
                    Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
                } else {
                    Map<String, String> map = new HashMap<>();
                    map.put("token", "YOUR_API_TOKEN");
                    map.put("uid", uid);
                    map.put("content", text);
                    pressenter.sendMessage(this, "/appapi/users/dynamic_add", map, Bean.class);
                }
                break;
        }
    }

    @Override
    public void requesta(Object data) {
        if (data instanceof Bean) {
            Bean bean = (Bean) data;
            Toast.makeText(this, bean.getMessage(), Toast.LENGTH_SHORT).show();
            // Any other code keeps the screen open, so the user can adjust the same text and send
            // it again.
            if (bean.getCode() == 1) {
                finish();
            }
        }
    }

    /**
     * An error reported here changes nothing on screen.
     */
    @Override
    public void fail(String error) {

    }
}
