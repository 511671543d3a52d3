/*
 * Collects a title and a body for a promotion and posts them, with the stored uid, to the
 * add_extension endpoint through the presenter, which answers in requesta. The "type" extra sets
 * both the heading and the type parameter sent, and a missing extra counts as "1", the article
 * form. A reply with code 1 closes the screen after its server message is toasted.
 */
package dhm.com.source.activity;

import android.view.View;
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
import dhm.com.source.utils.SpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Publishes a promotion of the "type" extra ("1" article, "2" video) with a title and a text.
 */
public class AddextensionActivity extends BaseActivity implements LoginContract.IView {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.edit_title)
    EditText editTitle;
    @BindView(R.id.content)
    EditText content;
    private PressenterImpl pressenter;
    private String uid;
    private String type;

    @Override
    protected int getLayout() {
        return R.layout.activity_addextension;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        pressenter = new PressenterImpl();
        pressenter.attachView(this);
        uid = SpUtils.getString(this, "uid");
        type = getIntent().getStringExtra("type");
        // The default keeps the later equals call and the type parameter from ever seeing null.
        if (type == null) {
            type = "1";
        }
        title.setText(type.equals("2") ? "发布视频推广" : "发布文章推广");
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
                String t = editTitle.getText().toString().trim();
                String c = content.getText().toString().trim();
                // Both fields are trimmed first, so input made only of spaces is rejected with a
                // toast and nothing is sent.
                if (t.equals("") || c.equals("")) {
                    Toast.makeText(this, "请输入标题和内容", Toast.LENGTH_SHORT).show();
                } else {
                    Map<String, String> map = new HashMap<>();
                    map.put("token", "YOUR_API_TOKEN");
                    map.put("uid", uid);
                    map.put("type", type);
                    map.put("title", t);
                    map.put("content", c);
                    pressenter.sendMessage(this, "/appapi/extension/add_extension", map, Bean.class);
                }
                break;
        }
    }

    @Override
    public void requesta(Object data) {
        // Replies of any other type are ignored, and the server message is toasted whether or not
        // the request succeeded.
        if (data instanceof Bean) {
            Bean bean = (Bean) data;
            Toast.makeText(this, bean.getMessage(), Toast.LENGTH_SHORT).show();
            if (bean.getCode() == 1) {
                finish();
            }
        }
    }

    /**
     * An error reported here changes nothing on screen, and the typed title and text stay in the
     * form.
     */
    @Override
    public void fail(String error) {

    }
}
