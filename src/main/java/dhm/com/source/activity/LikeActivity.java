/*
 * Lists the videos or the articles the user has liked in one XRecyclerView, with a tab for each
 * kind, and pages through the server's results on pull-to-refresh and load-more. type records the
 * open tab ("2" video, "1" article) and goes with the clear-all request, while page is shared by
 * both tabs and holds the next page to ask for. Each fetch method installs a new loading listener,
 * so refresh and load-more keep asking for whichever kind was fetched last. requesta tells replies
 * apart by bean class: a first page builds a new adapter, later pages are appended, and a Bean
 * answers a clear or a single cancel.
 */
package dhm.com.source.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import dhm.com.source.R;
import dhm.com.source.adapter.MessageArticleadapter;
import dhm.com.source.adapter.MessageVideoadapter;
import dhm.com.source.base.BaseActivity;
import dhm.com.source.base.Presenter.PressenterImpl;
import dhm.com.source.base.netWork.LoginContract;
import dhm.com.source.entity.Bean;
import dhm.com.source.entity.FabulousArticleBean;
import dhm.com.source.entity.FabulousVideoBean;
import dhm.com.source.utils.SpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LikeActivity extends BaseActivity implements LoginContract.IView {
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
    @BindView(R.id.edit)
    TextView edit;
    private PressenterImpl pressenter;
    private MessageVideoadapter messageVideoadapter;
    private MessageArticleadapter messageArticleadapter;
    private List<FabulousVideoBean.DataBean> fabulousVideo;
    private List<FabulousArticleBean.DataBean> fabulousArticle;
    private String uid;
    /**
     * Next page to request: set to 1 before every fresh load and raised only after a successful
     * reply, so a failed request leaves it where it was and the next load-more asks for the same
     * page again.
     */
    int page = 1;
    /**
     * Starts as "2" to match the video tab, which initView loads first.
     */
    String type = "2";

    @Override
    protected int getLayout() {
        return R.layout.activity_like;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        pressenter = new PressenterImpl();
        pressenter.attachView(this);
        uid = SpUtils.getString(LikeActivity.this, "uid");
        LinearLayoutManager l = new LinearLayoutManager(this);
        l.setOrientation(LinearLayoutManager.VERTICAL);
        recy.setLayoutManager(l);
        // Both gestures are handled by the listener that getLikeVideo or getLikeArticle installs.
        recy.setLoadingMoreEnabled(true);
        recy.setPullRefreshEnabled(true);

        // The video tab is the starting tab, so its first page is requested here.
        page = 1;
        getLikeVideo();
    }


    private void getLikeVideo() {
        // Replaced on every call, so the listener always fetches the kind requested last;
        // onRefresh resets page first, while onLoadMore uses the page left by the last successful
        // reply.
        recy.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getLikeVideo();
            }

            @Override
            public void onLoadMore() {
                getLikeVideo();
            }
        });
        Map<String, String> s = new HashMap<>();
        s.put("token", "YOUR_API_TOKEN");
        s.put("uid", uid);
        s.put("page", page + "");
        pressenter.sendMessage(LikeActivity.this, "/appapi/fabulous/listVideoQuery", s, FabulousVideoBean.class);
    }

    private void getLikeArticle() {
        // Same listener pattern as getLikeVideo, pointed at the article list so gestures on the
        // article tab fetch articles.
        recy.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getLikeArticle();
            }

            @Override
            public void onLoadMore() {
                getLikeArticle();
            }
        });
        Map<String, String> s = new HashMap<>();
        s.put("token", "YOUR_API_TOKEN");
        s.put("uid", uid);
        s.put("page", page + "");
        pressenter.sendMessage(LikeActivity.this, "/appapi/fabulous/listArticlesQuery", s, FabulousArticleBean.class);
    }

    /**
     * Sends the current tab's type with the clear request; the reply is handled in the Bean branch
     * of requesta, which empties both local lists on success.
     */
    private void clearlike(){
        Map<String, String> s = new HashMap<>();
        s.put("token", "YOUR_API_TOKEN");
        s.put("uid", uid);
        s.put("type", type);
        pressenter.sendMessage(LikeActivity.this, "/appapi/fabulous/clear_del", s, Bean.class);
    }

    @SuppressLint("NewApi")
    @OnClick({R.id.back, R.id.video, R.id.article,R.id.edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.edit:
                clearlike();
                break;
            case R.id.video:
                // Switching tabs sets type, moves the highlight and underline to the chosen tab,
                // and restarts paging at 1 so the first reply replaces the list instead of
                // appending to the other tab's rows.
                type = "2";
                textLike.setTextColor(this.getResources().getColor(R.color.main));
                textLiked.setTextColor(Color.parseColor("#666666"));
                lineLike.setVisibility(View.VISIBLE);
                lineLiked.setVisibility(View.INVISIBLE);
                page = 1;
                getLikeVideo();
                break;
            case R.id.article:
                type = "1";
                textLiked.setTextColor(this.getResources().getColor(R.color.main));
                textLike.setTextColor(Color.parseColor("#666666"));
                lineLiked.setVisibility(View.VISIBLE);
                lineLike.setVisibility(View.INVISIBLE);
                page = 1;
                getLikeArticle();
                break;
        }
    }

    @Override
    public void requesta(Object obj) {
        if (obj instanceof FabulousVideoBean) {
            FabulousVideoBean fabulousVideoBean = (FabulousVideoBean) obj;
            if (fabulousVideoBean.getCode() == 1) {
                // page == 1 marks a fresh load: the list is taken from the reply and a new adapter
                // with new callbacks is installed, so nothing from an earlier load or the other
                // tab stays on screen.
                if (page == 1) {
                    recy.setVisibility(View.VISIBLE);
                    fabulousVideo = fabulousVideoBean.getData();
                    messageVideoadapter = new MessageVideoadapter(LikeActivity.this);
                    messageVideoadapter.setdeleteClick(new MessageVideoadapter.OnClick() {
                        @Override
                        public void item(int position) {
                            // The callback passed to setdeleteClick opens the item: fabulousType 2
                            // opens VideoActivity with the video id and cover, and any other value
                            // opens ExtensionradioActivity with the same id as extension_id.
                            if (fabulousVideo.get(position).getFabulousType() == 2) {
                                Intent intent = new Intent(LikeActivity.this, VideoActivity.class);
                                intent.putExtra("video_id", "" + fabulousVideo.get(position).getVideoId());
                                intent.putExtra("coverImg", "" + fabulousVideo.get(position).getCoverImg());
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(LikeActivity.this, ExtensionradioActivity.class);
                                intent.putExtra("extension_id", "" + fabulousVideo.get(position).getVideoId());
                                startActivity(intent);
                            }
                        }
                    });
                    messageVideoadapter.setaddClick(new MessageVideoadapter.OnIntentClick() {
                        @Override
                        public void item(int position) {
                            // The callback passed to setaddClick cancels one like, sending
                            // fabulousId as cid with type "2" for videos.
                            Map<String, String> s = new HashMap<>();
                            s.put("token", "YOUR_API_TOKEN");
                            s.put("uid", uid);
                            s.put("type", "2");
                            s.put("cid", fabulousVideo.get(position).getFabulousId()+"");
                            pressenter.sendMessage(LikeActivity.this, "/appapi/fabulous/cancel", s, Bean.class);
                            // The row is removed locally at once, without waiting for the cancel
                            // reply; that reply reaches the Bean branch, which shows its message.
                            fabulousVideo.remove(position);
                            messageVideoadapter.setList(fabulousVideo);
                        }
                    });
                    recy.setAdapter(messageVideoadapter);
                } else {
                    // Later pages are appended to the same list the adapter was given, so rows
                    // from earlier pages stay.
                    fabulousVideo.addAll(fabulousVideoBean.getData());
                }
                messageVideoadapter.setList(fabulousVideo);
                // Example: a successful first page moves page from 1 to 2, so the next onLoadMore
                // asks for page 2.
                page++;
            } else {
                // A failed first page hides the list, while a failed later page keeps the rows
                // already loaded; the server's message is shown either way.
                if (page == 1) {
                    recy.setVisibility(View.GONE);
                }
                Toast.makeText(LikeActivity.this, fabulousVideoBean.getMessage(), Toast.LENGTH_SHORT).show();
            }
            // Both completion calls run whatever started the request, so the refresh or the
            // load-more indicator stops.
            recy.refreshComplete();
            recy.loadMoreComplete();
        } else if (obj instanceof FabulousArticleBean) {
            FabulousArticleBean fabulousArticleBean = (FabulousArticleBean) obj;
            if (fabulousArticleBean.getCode() == 1) {
                if (page == 1) {
                    recy.setVisibility(View.VISIBLE);
                    fabulousArticle = fabulousArticleBean.getData();
                    messageArticleadapter = new MessageArticleadapter(LikeActivity.this);
                    messageArticleadapter.setdeleteClick(new MessageArticleadapter.OnClick() {
                        @Override
                        public void item(int position) {
                            // For articles fabulousType 1 opens ArticleActivity with the article
                            // id and cover, and any other value opens ExtensionarticleActivity
                            // with that id as extension_id.
                            if (fabulousArticle.get(position).getFabulousType() == 1) {
                                Intent intent = new Intent(LikeActivity.this, ArticleActivity.class);
                                intent.putExtra("article_id", "" + fabulousArticle.get(position).getArticleId());
                                intent.putExtra("coverImg", "" + fabulousArticle.get(position).getCoverImg());
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(LikeActivity.this, ExtensionarticleActivity.class);
                                intent.putExtra("extension_id", "" + fabulousArticle.get(position).getArticleId());
                                startActivity(intent);
                            }
                        }
                    });
                    messageArticleadapter.setaddClick(new MessageArticleadapter.OnIntentClick() {
                        @Override
                        public void item(int position) {
                            Map<String, String> s = new HashMap<>();
                            s.put("token", "YOUR_API_TOKEN");
                            s.put("uid", uid);
                            // Same cancel request as for videos, but with type "1" so it applies
                            // to an article like.
                            s.put("type", "1");
                            s.put("cid", fabulousArticle.get(position).getFabulousId()+"");
                            pressenter.sendMessage(LikeActivity.this, "/appapi/fabulous/cancel", s, Bean.class);
                            fabulousArticle.remove(position);
                            messageArticleadapter.setList(fabulousArticle);
                        }
                    });
                    recy.setAdapter(messageArticleadapter);
                } else {
                    fabulousArticle.addAll(fabulousArticleBean.getData());
                }
                messageArticleadapter.setList(fabulousArticle);
                page++;
            } else {
                if (page == 1) {
                    recy.setVisibility(View.GONE);
                }
                Toast.makeText(LikeActivity.this, fabulousArticleBean.getMessage(), Toast.LENGTH_SHORT).show();
            }
            recy.refreshComplete();
            recy.loadMoreComplete();
        }else if (obj instanceof Bean){
            Bean bean= (Bean) obj;
            Toast.makeText(LikeActivity.this, bean.getMessage(), Toast.LENGTH_SHORT).show();
            // The local lists are emptied only when the code is 1 and the message equals the
            // success text; the same list objects are kept, so the adapters and any later appends
            // still use them.
            if (bean.getCode()==1&&bean.getMessage().equals("清空成功")){
                // a tab that was never opened has no list or adapter yet
                if (fabulousVideo != null) {
                    fabulousVideo.clear();
                }
                if (fabulousArticle != null) {
                    fabulousArticle.clear();
                }
                if (messageArticleadapter != null) {
                    messageArticleadapter.setList(fabulousArticle);
                }
                if (messageVideoadapter != null) {
                    messageVideoadapter.setList(fabulousVideo);
                }
            }
        }
    }

    @Override
    public void fail(String data) {
        // Both indicators stop and page is left unchanged, so the next refresh or load-more
        // repeats the failed request.
        recy.refreshComplete();
        recy.loadMoreComplete();
        Toast.makeText(this, data, Toast.LENGTH_SHORT).show();
    }
}
