/*
 * Runs four edit forms over one text field for the sales-script feature, chosen by the "type"
 * extra that initView reads and defaults to "1". initData sets the heading, the hint and, for the
 * two edit modes, the starting text. The save tap builds the request for the same mode and posts
 * it through the presenter. Every Bean reply has its message toasted, and code 1 also closes the
 * screen.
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
 * One text field and save, by the "type" extra: "1" add a category, "2" rename category cat_id
 * (starts with cat_name), "3" add a script to cat_id, "4" edit script speechcraft_id (starts with
 * content).
 */
public class AddspeechcraftActivity extends BaseActivity implements LoginContract.IView {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.content)
    EditText content;
    private PressenterImpl pressenter;
    private String uid;
    private String type;

    @Override
    protected int getLayout() {
        return R.layout.activity_addspeechcraft;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        pressenter = new PressenterImpl();
        pressenter.attachView(this);
        uid = SpUtils.getString(this, "uid");
        type = getIntent().getStringExtra("type");
        // Both initData and the save tap switch on type, and a switch on a null String throws
        // NullPointerException, so the default has to be in place before either runs.
        if (type == null) {
            type = "1";
        }
    }

    @Override
    protected void initData() {
        // A type outside "1" to "4" matches no case and leaves the layout's own heading and hint
        // as they are.
        switch (type) {
            case "1":
                title.setText("添加分类");
                content.setHint("请输入分类名称");
                break;
            case "2":
                title.setText("修改分类");
                content.setHint("请输入分类名称");
                // The current name is prefilled so the user edits it rather than retyping it; a
                // missing extra leaves the field empty.
                content.setText(getIntent().getStringExtra("cat_name"));
                break;
            case "3":
                title.setText("添加话术");
                content.setHint("请输入话术内容");
                break;
            case "4":
                title.setText("修改话术");
                content.setHint("请输入话术内容");
                content.setText(getIntent().getStringExtra("content"));
                break;
        }
    }

    @OnClick({R.id.back, R.id.sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.sure:
                String text = content.getText().toString().trim();
                // The check runs on the trimmed text, so blank input counts as empty and no
                // request goes out.
                if (text.equals("")) {
                    Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                Map<String, String> map = new HashMap<>();
                map.put("token", "YOUR_API_TOKEN");
                map.put("uid", uid);
                String path;
                // Unlike initData, this switch falls back through default, so an unknown type is
                // saved as a new category. Example: type "3" with the text "hi" posts the cat_id
                // extra and content "hi" to /appapi/speechcraft/add.
                switch (type) {
                    case "2":
                        path = "/appapi/speechcraft/cat_edit";
                        // The id of the category being renamed comes from the caller's extras;
                        // only the new name comes from the field.
                        map.put("cat_id", getIntent().getStringExtra("cat_id"));
                        map.put("cat_name", text);
                        break;
                    case "3":
                        path = "/appapi/speechcraft/add";
                        map.put("cat_id", getIntent().getStringExtra("cat_id"));
                        map.put("content", text);
                        break;
                    case "4":
                        path = "/appapi/speechcraft/edit";
                        map.put("speechcraft_id", getIntent().getStringExtra("speechcraft_id"));
                        map.put("content", text);
                        break;
                    default:
                        path = "/appapi/speechcraft/cat_add";
                        map.put("cat_name", text);
                        break;
                }
                pressenter.sendMessage(this, path, map, Bean.class);
                break;
        }
    }

    @Override
    public void requesta(Object data) {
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

    }
}
