package dhm.com.source.activity;

import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;

import dhm.com.source.R;
import dhm.com.source.base.BaseActivity;
import dhm.com.source.base.Presenter.PressenterImpl;
import dhm.com.source.base.netWork.LoginContract;
import dhm.com.source.entity.DetailBean;

import java.util.HashMap;
import java.util.Map;

/**
 * Shared detail screen (cover, title, text) for an article, video, poster or promotion. Each
 * subclass names its endpoint, the id extra it reads (sent under the same name) and its title.
 */
public abstract class DetailActivity extends BaseActivity implements LoginContract.IView {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.cover)
    SimpleDraweeView cover;
    @BindView(R.id.detail_title)
    TextView detailTitle;
    @BindView(R.id.content)
    TextView content;
    private PressenterImpl pressenter;

    /**
     * The endpoint, e.g. "/appapi/information/article_detail".
     */
    protected abstract String getPath();

    /**
     * The id extra, which is also the request parameter, e.g. "article_id".
     */
    protected abstract String getIdName();

    protected abstract String getScreenTitle();

    @Override
    protected int getLayout() {
        return R.layout.activity_detail;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        pressenter = new PressenterImpl();
        pressenter.attachView(this);
        title.setText(getScreenTitle());
        // The cover handed over by the list shows until the detail arrives.
        String coverImg = getIntent().getStringExtra("coverImg");
        if (coverImg != null && !coverImg.equals("")) {
            cover.setImageURI(coverImg);
        }
    }

    @Override
    protected void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("token", "YOUR_API_TOKEN");
        map.put(getIdName(), getIntent().getStringExtra(getIdName()));
        pressenter.sendMessage(this, getPath(), map, DetailBean.class);
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void requesta(Object data) {
        if (data instanceof DetailBean) {
            DetailBean bean = (DetailBean) data;
            if (bean.getCode() == 1 && bean.getData() != null) {
                detailTitle.setText(bean.getData().getTitle());
                content.setText(bean.getData().getContent());
                String coverImg = bean.getData().getCoverImg();
                if (coverImg != null && !coverImg.equals("")) {
                    cover.setImageURI(coverImg);
                }
            } else {
                Toast.makeText(this, bean.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void fail(String error) {

    }
}
