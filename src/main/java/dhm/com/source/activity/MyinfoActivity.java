/*
 * Loads the signed-in user's profile into six editable fields and sends the edited values back to
 * the server. Both requests go through the same presenter, and their results return to requesta,
 * which tells them apart by result class. The user id is read from SpUtils once, when the view is
 * set up, and is reused for both the load and the save. A successful save closes the screen, and a
 * failed one leaves the edits in place.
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
import dhm.com.source.entity.GetUserInfoBean;
import dhm.com.source.utils.SpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows and changes the profile fields the card shows: nickname, occupation, region and intro.
 */
public class MyinfoActivity extends BaseActivity implements LoginContract.IView {

    @BindView(R.id.nickname)
    EditText nickname;
    @BindView(R.id.occupation)
    EditText occupation;
    @BindView(R.id.province)
    EditText province;
    @BindView(R.id.city)
    EditText city;
    @BindView(R.id.area)
    EditText area;
    @BindView(R.id.intro)
    EditText intro;
    /**
     * Attached to this view in initView; it delivers the results of sendMessage back to requesta.
     */
    private PressenterImpl pressenter;
    private String uid;

    @Override
    protected int getLayout() {
        return R.layout.activity_myinfo;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        pressenter = new PressenterImpl();
        pressenter.attachView(this);
        // initData sends this uid, so the view set-up must have run before the profile is
        // requested.
        uid = SpUtils.getString(this, "uid");
    }

    @Override
    protected void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("token", "YOUR_API_TOKEN");
        map.put("uid", uid);
        // The reply reaches requesta as a GetUserInfoBean, which fills the fields.
        pressenter.sendMessage(this, "/appapi/users/get_userinfo", map, GetUserInfoBean.class);
    }

    @OnClick({R.id.back, R.id.sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.sure:
                Map<String, String> map = new HashMap<>();
                map.put("token", "YOUR_API_TOKEN");
                map.put("uid", uid);
                // Each field is sent trimmed, and an empty field is still sent as an empty value;
                // for example "  Sales  " goes out as "Sales".
                map.put("user_nickname", nickname.getText().toString().trim());
                map.put("occupation", occupation.getText().toString().trim());
                map.put("province", province.getText().toString().trim());
                map.put("city", city.getText().toString().trim());
                map.put("area", area.getText().toString().trim());
                map.put("intro", intro.getText().toString().trim());
                pressenter.sendMessage(this, "/appapi/users/modify_userinfo", map, Bean.class);
                break;
        }
    }

    @Override
    public void requesta(Object data) {
        if (data instanceof GetUserInfoBean) {
            GetUserInfoBean bean = (GetUserInfoBean) data;
            // Code 1 means success, and any other code or a null data block leaves the fields as
            // they are.
            if (bean.getCode() == 1 && bean.getData() != null) {
                nickname.setText(bean.getData().getUser_nickname());
                occupation.setText(bean.getData().getOccupation());
                province.setText(bean.getData().getProvince());
                city.setText(bean.getData().getCity());
                area.setText(bean.getData().getArea());
                intro.setText(bean.getData().getIntro());
            }
        } else if (data instanceof Bean) {
            Bean bean = (Bean) data;
            // The server's message is shown whatever the code, so a rejected save explains itself
            // while the screen stays open for another try.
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
