/*
 * Shows the phone number that LoginActivity stored under the "phone" key, and handles the two
 * toolbar taps: back closes the screen and repass opens ChangepwdActivity.
 */
package dhm.com.source.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import dhm.com.source.R;
import dhm.com.source.base.BaseActivity;
import dhm.com.source.utils.SpUtils;

/**
 * Account page: the signed-in phone number and the way to ChangepwdActivity.
 */
public class AccountActivity extends BaseActivity {

    @BindView(R.id.phone)
    TextView phone;

    @Override
    protected int getLayout() {
        return R.layout.activity_account;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // The stored value is read once at setup, so a number changed elsewhere only shows when
        // this screen is created again.
        phone.setText(SpUtils.getString(this, "phone"));
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.back, R.id.repass})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.repass:
                startActivity(new Intent(this, ChangepwdActivity.class));
                break;
        }
    }
}
