/*
 * Lets the user write a message to a phone number taken from the launching intent and hands it to
 * the device's SMS app. back and add close the screen, choose opens SpeechcraftActivity, and redx
 * hides the red banner.
 */
package dhm.com.source.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import dhm.com.source.R;
import dhm.com.source.base.BaseActivity;

public class MsgActivity extends BaseActivity{
    @BindView(R.id.text_phone)
    TextView textPhone;
    @BindView(R.id.red)
    LinearLayout red;
    @BindView(R.id.edit_msg)
    EditText editMsg;
    private String phone;


    @Override
    protected int getLayout() {
        return R.layout.activity_msg;
    }
    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // The phone extra is used as the recipient; it is shown in textPhone and later put into
        // the smsto address.
        phone = getIntent().getStringExtra("phone");
        textPhone.setText(phone);
    }

    @Override
    protected void initData() {

    }


    @OnClick({R.id.back, R.id.add, R.id.choose, R.id.redx, R.id.send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.add:
                finish();
                break;
            case R.id.choose:
                Intent intent = new Intent(this, SpeechcraftActivity.class);
                startActivity(intent);
                break;
            case R.id.redx:
                red.setVisibility(View.GONE);
                break;
            case R.id.send:
                // The text is not trimmed, so spaces alone count as content.
                String trim = editMsg.getText().toString();
                // With no text a toast asks for content and the screen stays open; otherwise an
                // ACTION_SENDTO smsto intent with the text as sms_body opens the messaging app and
                // this screen finishes.
                if (trim != null && !trim.equals("")) {
                    Uri smsToUri = Uri.parse("smsto:" + phone);//设置要发送给的号码
                    Intent mIntent = new Intent(
                            android.content.Intent.ACTION_SENDTO, smsToUri);
                    mIntent.putExtra("sms_body", trim);//设置发送的内容
                    startActivity(mIntent);
                    finish();
                } else {
                    Toast.makeText(this, "请编辑群发内容", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
