/*
 * Shows the current user's avatar, nickname and membership level, which initData requests from
 * get_userinfo and requesta renders, and lets the user pick one of three tiers and a payment
 * channel. Tier labels and prices come from three parallel string arrays, indexed 0 to 2, which
 * fill both the tier cards and the summary at the top. The chosen tier key and channel live in two
 * fields that sure passes to PayStandIn.pay. A true result toasts success and requests the user
 * info again, so the level shown is refreshed.
 */
package dhm.com.source.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;

import dhm.com.source.R;
import dhm.com.source.base.BaseActivity;
import dhm.com.source.base.Presenter.PressenterImpl;
import dhm.com.source.base.netWork.LoginContract;
import dhm.com.source.entity.GetUserInfoBean;
import dhm.com.source.utils.SpUtils;

import standin.PayStandIn;

import java.util.HashMap;
import java.util.Map;

/**
 * Membership page: the user (avatar, nickname, current membership), the three tiers (铂金, 黄金,
 * 白金), the payment channel and the coupon hint. sure pays through the payment stand-in. The field
 * names and types are fixed by the committed MemberActivity_ViewBinding.
 */
public class MemberActivity extends BaseActivity implements LoginContract.IView {

    @BindView(R.id.image)
    SimpleDraweeView image;
    @BindView(R.id.nick)
    TextView nick;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.taocanName)
    TextView taocanName;
    @BindView(R.id.oldprice)
    TextView oldprice;
    @BindView(R.id.btn_bojin)
    Button btnBojin;
    @BindView(R.id.bojins)
    LinearLayout bojins;
    @BindView(R.id.eleven)
    LinearLayout eleven;
    @BindView(R.id.seven)
    LinearLayout seven;
    @BindView(R.id.money_bo)
    TextView moneyBo;
    @BindView(R.id.oldprice_bo)
    TextView oldpriceBo;
    @BindView(R.id.btn_huangjin)
    Button btnHuangjin;
    @BindView(R.id.huangjin)
    LinearLayout huangjin;
    @BindView(R.id.pay_alipay)
    LinearLayout pay_alipay;
    @BindView(R.id.pay_wechat)
    LinearLayout pay_wechat;
    @BindView(R.id.money_bai)
    TextView moneyBai;
    @BindView(R.id.oldprice_bai)
    TextView oldpriceBai;
    @BindView(R.id.huiyuan)
    TextView huiyuan;
    @BindView(R.id.btn_baijin)
    Button btnBaijin;
    @BindView(R.id.baijin)
    LinearLayout baijin;
    @BindView(R.id.coupontishi)
    TextView coupontishi;
    @BindView(R.id.recy)
    RecyclerView recy;
    @BindView(R.id.wechat_check)
    ImageView wechat_check;
    @BindView(R.id.alipay_check)
    ImageView alipay_check;
    private PressenterImpl pressenter;
    private String uid;
    /**
     * Parallel arrays: entry i of names, prices and oldprices all describe the same tier, so each
     * resource array needs at least three entries.
     */
    private String[] names;
    private String[] prices;
    private String[] oldprices;
    /**
     * The tier handed to the payment: "bojin", "huangjin" or "baijin" (index 0, 1, 2 of the
     * resource arrays).
     */
    private String tier = "bojin";
    /**
     * The payment channel: "alipay" or "wechat".
     */
    private String channel = "alipay";

    @Override
    protected int getLayout() {
        return R.layout.activity_member;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        pressenter = new PressenterImpl();
        pressenter.attachView(this);
        uid = SpUtils.getString(this, "uid");
        names = getResources().getStringArray(R.array.member_names);
        prices = getResources().getStringArray(R.array.member_prices);
        oldprices = getResources().getStringArray(R.array.member_oldprices);
        // Indices 0, 1 and 2 fill the 铂金, 黄金 and 白金 cards; the 黄金 price views are looked up by id
        // because they have no bound fields.
        btnBojin.setText(names[0]);
        moneyBo.setText(prices[0]);
        oldpriceBo.setText(oldprices[0]);
        btnHuangjin.setText(names[1]);
        ((TextView) findViewById(R.id.money_huang)).setText(prices[1]);
        ((TextView) findViewById(R.id.oldprice_huang)).setText(oldprices[1]);
        btnBaijin.setText(names[2]);
        moneyBai.setText(prices[2]);
        oldpriceBai.setText(oldprices[2]);
        // The starting selection goes through the same methods the taps use, so the summary and
        // the check marks match the field defaults from the first frame.
        chooseTier("bojin", 0);
        chooseChannel("alipay");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recy.setLayoutManager(manager);
    }

    @Override
    protected void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("token", "YOUR_API_TOKEN");
        map.put("uid", uid);
        // The same request runs again after a successful payment, and that second run is what
        // refreshes the level shown.
        pressenter.sendMessage(this, "/appapi/users/get_userinfo", map, GetUserInfoBean.class);
    }

    /**
     * The key and the index must belong together: the key is what the payment receives and the
     * index is what the summary shows; for example, ("huangjin", 1) shows names[1] and prices[1].
     */
    private void chooseTier(String key, int index) {
        tier = key;
        taocanName.setText(names[index]);
        money.setText(prices[index]);
        oldprice.setText(oldprices[index]);
    }

    private void chooseChannel(String key) {
        channel = key;
        // Exactly one check mark is visible at a time; INVISIBLE rather than GONE keeps the row
        // layout from shifting.
        alipay_check.setVisibility(key.equals("alipay") ? View.VISIBLE : View.INVISIBLE);
        wechat_check.setVisibility(key.equals("wechat") ? View.VISIBLE : View.INVISIBLE);
    }

    @OnClick({R.id.back, R.id.btn_bojin, R.id.bojins, R.id.btn_huangjin, R.id.huangjin, R.id.btn_baijin, R.id.baijin,
            R.id.pay_alipay, R.id.pay_wechat, R.id.lin_coupon, R.id.sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_bojin:
            // The tier button and the tier card both select the tier, so a tap anywhere on the
            // card works.
            case R.id.bojins:
                chooseTier("bojin", 0);
                break;
            case R.id.btn_huangjin:
            case R.id.huangjin:
                chooseTier("huangjin", 1);
                break;
            case R.id.btn_baijin:
            case R.id.baijin:
                chooseTier("baijin", 2);
                break;
            case R.id.pay_alipay:
                chooseChannel("alipay");
                break;
            case R.id.pay_wechat:
                chooseChannel("wechat");
                break;
            case R.id.lin_coupon:
                // The coupon row always answers with the same no-coupon hint, both in the row and
                // as a toast.
                coupontishi.setText("暂无可用优惠券");
                Toast.makeText(this, "暂无可用优惠券", Toast.LENGTH_SHORT).show();
                break;
            case R.id.sure:
                // The boolean result decides the toast immediately; on success initData fetches
                // the user info again so huiyuan shows the new level.
                if (PayStandIn.pay(channel, tier)) {
                    Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
                    initData();
                } else {
                    Toast.makeText(this, "支付未完成", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void requesta(Object data) {
        if (data instanceof GetUserInfoBean) {
            GetUserInfoBean bean = (GetUserInfoBean) data;
            // A failing code or missing data leaves the page as it was, with no message.
            if (bean.getCode() == 1 && bean.getData() != null) {
                String headsmall = bean.getData().getHeadsmall();
                // An empty or missing avatar address keeps whatever image the view already shows.
                if (headsmall != null && !headsmall.equals("")) {
                    image.setImageURI(headsmall);
                }
                nick.setText(bean.getData().getUser_nickname());
                // Same mapping as MineCardAdapter's vip badge: 0 none, 1 铂金, 2 黄金, 3 白金.
                switch (bean.getData().getUserType()) {
                    case 1:
                        huiyuan.setText("铂金会员");
                        break;
                    case 2:
                        huiyuan.setText("黄金会员");
                        break;
                    case 3:
                        huiyuan.setText("白金会员");
                        break;
                    // Any other value, including 0, shows 普通用户.
                    default:
                        huiyuan.setText("普通用户");
                        break;
                }
            }
        }
    }

    @Override
    public void fail(String error) {

    }
}
