/*
 * Shows the signed-in user's promotion list in a pull-to-refresh, paging list: articles for type
 * "1" and videos for type "2". Every fetch and delete goes through the presenter, and the results
 * come back to requesta, which tells a list page from a delete result by the reply's class. The
 * page counter is shared between fetch and reply. A fetch sends the current page, and a successful
 * list reply advances it, so a refresh must reset it to 1 first. Switching tabs clears the shown
 * rows, resets paging and refetches.
 */
package dhm.com.source.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import dhm.com.source.R;
import dhm.com.source.adapter.ExtensionAdapter;
import dhm.com.source.base.BaseActivity;
import dhm.com.source.base.Presenter.PressenterImpl;
import dhm.com.source.base.netWork.LoginContract;
import dhm.com.source.entity.Bean;
import dhm.com.source.entity.GetExtensionListBean;
import dhm.com.source.utils.SpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExtensionActivity extends BaseActivity implements LoginContract.IView {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.fabu_name)
    TextView fabu_name;
    @BindView(R.id.text_like)
    TextView textLike;
    @BindView(R.id.line_like)
    TextView lineLike;
    @BindView(R.id.text_liked)
    TextView textLiked;
    @BindView(R.id.line_liked)
    TextView lineLiked;
    @BindView(R.id.recy)
    XRecyclerView recy;
    private String uid;
    private ExtensionAdapter adapter;
    /**
     * Rows currently shown, indexed by adapter position in both click handlers; replaced by a
     * page-1 reply and appended to by later pages.
     */
    private List<GetExtensionListBean.DataBean> beanList;
    /**
     * Items whose delete request is in flight, oldest first; each delete reply takes the oldest.
     */
    private final List<GetExtensionListBean.DataBean> deleting = new ArrayList<>();
    private PressenterImpl pressenter;

    @Override
    protected int getLayout() {
        return R.layout.activity_extension;
    }

    @Override
    protected void initData() {
    }

    /**
     * Next page to request. At 1 the next list reply replaces beanList instead of appending, and
     * the counter rises only after a successful list reply. For example, after two good replies
     * page is 3.
     */
    int page = 1;
    /**
     * Tab selector, "1" for articles and "2" for videos, overwritten from the "type" intent extra
     * in initView and sent as the list request's type parameter.
     */
    String type = "1";

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        pressenter = new PressenterImpl();
        pressenter.attachView(this);
        // Any value other than "1" or "2" leaves the titles unset, fetches nothing and makes item
        // taps open nothing.
        type = getIntent().getStringExtra("type");
        // Read once here and reused by every list and delete request.
        uid = SpUtils.getString(this, "uid");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recy.setLayoutManager(linearLayoutManager);
        recy.setPullRefreshEnabled(true);
        recy.setLoadingMoreEnabled(true);
        adapter = new ExtensionAdapter(this);
        // Opens the detail page of the tapped item
        adapter.setdeleteClick(new ExtensionAdapter.OnClick() {
            @Override
            public void item(int i) {
               // type is read at tap time, so after a tab switch a tap opens the detail page for
               // the current tab.
               switch (type){
                   case "1":
                       Intent intent = new Intent(ExtensionActivity.this,ExtensionarticleActivity.class);
                       intent.putExtra("extension_id",beanList.get(i).getExtension_id()+"");
                       startActivity(intent);
                       break;
                   case "2":
                       Intent intent1 = new Intent(ExtensionActivity.this,ExtensionradioActivity.class);
                       intent1.putExtra("extension_id",beanList.get(i).getExtension_id()+"");
                       startActivity(intent1);
                       break;
               }

            }
        });
        // Deletes the tapped item on the server
        adapter.setaddClick(new ExtensionAdapter.OnIntentClick() {
            @Override
            public void item(int i) {

                // Each tap queues its item, so a second tap before the first reply keeps both.
                deleting.add(beanList.get(i));
                Map<String, String> map = new HashMap<>();
                map.put("token", "YOUR_API_TOKEN");
                map.put("uid", uid);
                map.put("extension_id", beanList.get(i).getExtension_id() + "");
                pressenter.sendMessage(ExtensionActivity.this, "/appapi/extension/del_extension", map, Bean.class);
            }
        });
        recy.setAdapter(adapter);
        // Sets the titles and tab highlight for the initial type and fetches its first page. The
        // active label gets the main color and its underline is shown, while the other label is
        // greyed and its underline hidden.
        switch (type) {
            case "1":
                title.setText("文章推广");
                fabu_name.setText("发布文章");
                page = 1;
                textLiked.setTextColor(getResources().getColor(R.color.main));
                textLike.setTextColor(Color.parseColor("#666666"));
                lineLiked.setVisibility(View.VISIBLE);
                lineLike.setVisibility(View.INVISIBLE);
                getArticle();
                break;
            case "2":
                title.setText("视频推广");
                fabu_name.setText("发布视频");
                page = 1;
                textLike.setTextColor(getResources().getColor(R.color.main));
                textLiked.setTextColor(Color.parseColor("#666666"));
                lineLike.setVisibility(View.VISIBLE);
                lineLiked.setVisibility(View.INVISIBLE);
                getRadio();
                break;
        }
    }

    private void getArticle() {
        // The listener is rebound on every fetch, so both gestures refetch articles. Refresh
        // resets page to 1 so the reply replaces the list, while load more reuses the page already
        // advanced by the last reply.
        recy.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getArticle();
            }

            @Override
            public void onLoadMore() {
                getArticle();
            }
        });
        Map<String, String> map = new HashMap<>();
        map.put("token", "YOUR_API_TOKEN");
        map.put("uid", uid);
        map.put("page", page + "");
        map.put("type", type);
        pressenter.sendMessage(this, "/appapi/extension/extensionlist", map, GetExtensionListBean.class);
    }

    private void getRadio() {
        // Matches getArticle except that the listener re-enters getRadio; the request is
        // identical, and the current type decides which list the server returns.
        recy.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getRadio();
            }

            @Override
            public void onLoadMore() {
                getRadio();
            }
        });
        Map<String, String> map = new HashMap<>();
        map.put("token", "YOUR_API_TOKEN");
        map.put("uid", uid);
        map.put("page", page + "");
        map.put("type", type);
        pressenter.sendMessage(this, "/appapi/extension/extensionlist", map, GetExtensionListBean.class);
    }

    @OnClick({R.id.back, R.id.video, R.id.article,R.id.todaa})
    @SuppressLint("NewApi")
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.todaa:
                Intent intent = new Intent(ExtensionActivity.this,AddextensionActivity.class);
                // The add page receives the current tab's type.
                intent.putExtra("type",type);
                startActivity(intent);
                break;
            case R.id.video:
                type = "2";
                textLike.setTextColor(getResources().getColor(R.color.main));
                textLiked.setTextColor(Color.parseColor("#666666"));
                lineLike.setVisibility(View.VISIBLE);
                lineLiked.setVisibility(View.INVISIBLE);
                page = 1;
                // Clears the shown rows at once so the old tab's items are not visible while the
                // new first page loads; beanList itself is replaced later by the page-1 reply.
                adapter.setList(new ArrayList<GetExtensionListBean.DataBean>());
                getRadio();
                break;
            case R.id.article:
                type = "1";
                textLiked.setTextColor(getResources().getColor(R.color.main));
                textLike.setTextColor(Color.parseColor("#666666"));
                lineLiked.setVisibility(View.VISIBLE);
                lineLike.setVisibility(View.INVISIBLE);
                page = 1;
                adapter.setList(new ArrayList<GetExtensionListBean.DataBean>());
                getArticle();
                break;
        }
    }


    @Override
    public void requesta(Object o) {
        // List replies and delete replies share this callback.
        if (o instanceof GetExtensionListBean) {
            GetExtensionListBean bean = (GetExtensionListBean) o;
            if (bean.getCode() == 1) {
                // Example: page 1 returns rows A and B, and page becomes 2. Load more then appends
                // C and D, and page becomes 3.
                if (page == 1) {
                    recy.setVisibility(View.VISIBLE);
                    beanList = bean.getData();
                }else{
                    beanList.addAll(bean.getData());
                }
                adapter.setList(beanList);
                page++;
            } else {
                // A non-success code on the first page hides the list. On later pages the shown
                // rows stay and page is not advanced, so the next load more asks for the same page
                // again.
                if (page == 1) {
                    recy.setVisibility(View.GONE);
                }
            }
            // Both indicators are stopped whatever the outcome, since the reply may answer either
            // a refresh or a load more.
            recy.loadMoreComplete();
            recy.refreshComplete();
        } else if (o instanceof Bean) {
            // Replies come in the order of the taps, so each one answers the oldest queued delete.
            GetExtensionListBean.DataBean deleted = deleting.remove(0);
            if (((Bean) o).getCode() == 1) {
                // Removes the queued object itself rather than an index, so rows shifted by
                // earlier deletes or appends do not change which row goes.
                beanList.remove(deleted);
                adapter.setList(beanList);
                Toast.makeText(ExtensionActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void fail(String msg) {
        // Stops both indicators and shows the message; page is left unchanged, so a retry requests
        // the same page.
        recy.refreshComplete();
        recy.loadMoreComplete();
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
