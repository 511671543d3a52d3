/*
 * Shows the user's favorites in one XRecyclerView that switches between a video list and an
 * article list. It supports paging, pull-to-refresh, opening an item, cancelling a single favorite
 * and clearing a whole type. Both lists share the page and type fields: a tab click resets page to
 * 1 and reloads, each successful page increments page, and type selects what the clear request
 * removes. All requests go through the presenter, and every reply comes back to requesta, which
 * tells the replies apart by their bean class. The video tab loads first, from initView.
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
import dhm.com.source.adapter.MessageCollectVideoadapter;
import dhm.com.source.adapter.MessageColletArticleadapter;
import dhm.com.source.base.BaseActivity;
import dhm.com.source.base.Presenter.PressenterImpl;
import dhm.com.source.base.netWork.LoginContract;
import dhm.com.source.entity.Bean;
import dhm.com.source.entity.FavoriteArticleBean;
import dhm.com.source.entity.FavoriteVideoBean;
import dhm.com.source.utils.SpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectionActivity extends BaseActivity implements LoginContract.IView {

    @BindView(R.id.edit)
    TextView edit;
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
    /**
     * The next page to request. While it is 1, the next successful reply replaces the list and
     * rebuilds the adapter; after that first page it becomes 2, and later replies are appended.
     */
    int page = 1;
    /**
     * Owned by the activity and handed to the adapter by setList. It stays null until the first
     * video page arrives; later pages and removals change this same list in place.
     */
    private List<FavoriteVideoBean.DataBean> favoriteVideo;
    private List<FavoriteArticleBean.DataBean> favoriteArticle;
    /**
     * A new adapter is created on every page-1 video reply, and the item click handlers attached
     * to it read favoriteVideo.
     */
    private MessageCollectVideoadapter messageCollectVideoadapter;
    private MessageColletArticleadapter messageColletArticleadapter;
    private PressenterImpl pressenter;
    private String uid;
    //收藏类型：1 文章，2 视频
    String type = "2";

    @Override
    protected int getLayout() {
        return R.layout.activity_collection;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        pressenter = new PressenterImpl();
        pressenter.attachView(this);
        uid = SpUtils.getString(this, "uid");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recy.setLayoutManager(layoutManager);
        //是否可以上拉加载
        recy.setLoadingMoreEnabled(true);
        //设置是否可以下拉刷新
        recy.setPullRefreshEnabled(true);
        // Starting at page 1 ensures the first reply builds the adapter instead of appending to a
        // list that does not exist yet.
        page = 1;
        getColletVideo();
    }

    /**
     * Sends the current type, so it clears whichever tab is selected. The local lists are emptied
     * only later, in requesta, when the reply's message equals the success text.
     */
    private void clearcollection() {
        Map<String, String> map = new HashMap<>();
        map.put("token", "YOUR_API_TOKEN");
        map.put("uid", uid);
        map.put("type", type);
        pressenter.sendMessage(this, "/appapi/favorites/clear_del", map, Bean.class);
    }

    private void getColletVideo() {
        // The listener is replaced on every call, so pull-to-refresh and load-more always reload
        // the list that was requested most recently.
        recy.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the reply replace the list rather than append to it.
                page = 1;
                getColletVideo();
            }

            @Override
            public void onLoadMore() {
                // page is not changed here, because the last successful reply already advanced it;
                // after two loaded pages this requests page 3.
                getColletVideo();
            }
        });
        Map<String, String> map = new HashMap<>();
        map.put("token", "YOUR_API_TOKEN");
        map.put("uid", uid);
        // For example, right after a refresh this sends "1"; a failed reply leaves page unchanged,
        // so the next load-more asks for the same page again.
        map.put("page", page + "");
        pressenter.sendMessage(this, "/appapi/favorites/listVideoQuery", map, FavoriteVideoBean.class);
    }

    private void getColletArticle() {
        recy.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getColletArticle();
            }

            @Override
            public void onLoadMore() {
                getColletArticle();
            }
        });
        Map<String, String> map = new HashMap<>();
        map.put("token", "YOUR_API_TOKEN");
        map.put("uid", uid);
        map.put("page", page + "");
        pressenter.sendMessage(this, "/appapi/favorites/listArticlesQuery", map, FavoriteArticleBean.class);
    }

    /**
     * back closes the screen, edit clears the current type, and video and article switch tabs.
     */
    @OnClick({R.id.back, R.id.edit, R.id.video, R.id.article})
    @SuppressLint("NewApi")
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.edit:
                clearcollection();
                break;
            case R.id.video:
                type = "2";
                textLike.setTextColor(getResources().getColor(R.color.main));
                textLiked.setTextColor(Color.parseColor("#666666"));
                lineLike.setVisibility(View.VISIBLE);
                lineLiked.setVisibility(View.INVISIBLE);
                // Without this reset, switching tabs after two video pages would send article page
                // 3 and append the reply to favoriteArticle, which may still be null.
                page = 1;
                getColletVideo();
                break;
            case R.id.article:
                type = "1";
                textLiked.setTextColor(getResources().getColor(R.color.main));
                textLike.setTextColor(Color.parseColor("#666666"));
                lineLiked.setVisibility(View.VISIBLE);
                lineLike.setVisibility(View.INVISIBLE);
                page = 1;
                getColletArticle();
                break;
        }
    }

    @Override
    public void requesta(Object data) {
        // Video replies are told apart from article and Bean replies by their class, since all of
        // them arrive through this one callback.
        if (data instanceof FavoriteVideoBean) {
            FavoriteVideoBean favoriteVideoBean = (FavoriteVideoBean) data;
            if (favoriteVideoBean.getCode() == 1) {
                if (page == 1) {
                    recy.setVisibility(View.VISIBLE);
                    favoriteVideo = favoriteVideoBean.getData();
                    messageCollectVideoadapter = new MessageCollectVideoadapter(this);
                    messageCollectVideoadapter.setdeleteClick(new MessageCollectVideoadapter.OnClick() {
                        @Override
                        public void item(int pos) {
                            // Favorite type 2 opens VideoActivity with the video id and cover
                            // image. Any other type opens ExtensionradioActivity, passing the same
                            // getVideoId value as extension_id.
                            if (favoriteVideo.get(pos).getFavoriteType() == 2) {
                                Intent intent = new Intent(CollectionActivity.this, VideoActivity.class);
                                intent.putExtra("video_id", favoriteVideo.get(pos).getVideoId() + "");
                                intent.putExtra("coverImg", favoriteVideo.get(pos).getCoverImg() + "");
                                CollectionActivity.this.startActivity(intent);
                            } else {
                                Intent intent = new Intent(CollectionActivity.this, ExtensionradioActivity.class);
                                intent.putExtra("extension_id", favoriteVideo.get(pos).getVideoId() + "");
                                CollectionActivity.this.startActivity(intent);
                            }
                        }
                    });
                    messageCollectVideoadapter.setaddClick(new MessageCollectVideoadapter.OnIntentClick() {
                        @Override
                        public void item(int pos) {
                            // The cancel request is sent and the row is removed locally at once,
                            // without waiting for the reply. That Bean reply only shows a toast,
                            // because its message is not the clear-success text.
                            Map<String, String> map = new HashMap<>();
                            map.put("token", "YOUR_API_TOKEN");
                            map.put("uid", uid);
                            map.put("type", "2");
                            map.put("cid", favoriteVideo.get(pos).getFavoriteId() + "");
                            pressenter.sendMessage(CollectionActivity.this, "/appapi/favorites/cancel", map, Bean.class);
                            favoriteVideo.remove(pos);
                            messageCollectVideoadapter.setList(favoriteVideo);
                        }
                    });
                    recy.setAdapter(messageCollectVideoadapter);
                } else {
                    // Later pages are appended to the same list the adapter already holds; setList
                    // below then refreshes the view for both cases.
                    favoriteVideo.addAll(favoriteVideoBean.getData());
                }
                messageCollectVideoadapter.setList(favoriteVideo);
                // page advances only after a successful reply, so a failed load-more will request
                // the same page next time.
                page++;
            } else {
                // A failure on the first page hides the list entirely. On later pages, the loaded
                // rows stay and only the message is shown.
                if (page == 1) {
                    recy.setVisibility(View.GONE);
                }
                Toast.makeText(this, favoriteVideoBean.getMessage(), Toast.LENGTH_SHORT).show();
            }
            // Both calls are made so that whichever indicator started the request, refresh or
            // load-more, is stopped.
            recy.refreshComplete();
            recy.loadMoreComplete();
        } else if (data instanceof FavoriteArticleBean) {
            FavoriteArticleBean articleBean = (FavoriteArticleBean) data;
            if (articleBean.getCode() == 1) {
                if (page == 1) {
                    recy.setVisibility(View.VISIBLE);
                    favoriteArticle = articleBean.getData();
                    messageColletArticleadapter = new MessageColletArticleadapter(this);
                    messageColletArticleadapter.setdeleteClick(new MessageColletArticleadapter.OnClick() {
                        @Override
                        public void item(int pos) {
                            // Mirrors the video branch: favorite type 1 opens ArticleActivity, and
                            // any other type opens ExtensionarticleActivity with the article id
                            // passed as extension_id.
                            if (favoriteArticle.get(pos).getFavoriteType() == 1) {
                                Intent intent = new Intent(CollectionActivity.this, ArticleActivity.class);
                                intent.putExtra("article_id", favoriteArticle.get(pos).getArticleId() + "");
                                intent.putExtra("coverImg", favoriteArticle.get(pos).getCoverImg() + "");
                                CollectionActivity.this.startActivity(intent);
                            } else {
                                Intent intent = new Intent(CollectionActivity.this, ExtensionarticleActivity.class);
                                intent.putExtra("extension_id", favoriteArticle.get(pos).getArticleId() + "");
                                CollectionActivity.this.startActivity(intent);
                            }
                        }
                    });
                    messageColletArticleadapter.setaddClick(new MessageColletArticleadapter.OnIntentClick() {
                        @Override
                        public void item(int pos) {
                            Map<String, String> map = new HashMap<>();
                            map.put("token", "YOUR_API_TOKEN");
                            map.put("uid", uid);
                            map.put("type", "1");
                            map.put("cid", favoriteArticle.get(pos).getFavoriteId() + "");
                            pressenter.sendMessage(CollectionActivity.this, "/appapi/favorites/cancel", map, Bean.class);
                            // As with videos, the row is removed before the server replies, and
                            // pos indexes the current list.
                            favoriteArticle.remove(pos);
                            messageColletArticleadapter.setList(favoriteArticle);
                        }
                    });
                    recy.setAdapter(messageColletArticleadapter);
                } else {
                    favoriteArticle.addAll(articleBean.getData());
                }
                messageColletArticleadapter.setList(favoriteArticle);
                page++;
            } else {
                if (page == 1) {
                    recy.setVisibility(View.GONE);
                }
                Toast.makeText(this, articleBean.getMessage(), Toast.LENGTH_SHORT).show();
            }
            recy.refreshComplete();
            recy.loadMoreComplete();
        } else if (data instanceof Bean) {
            Bean bean = (Bean) data;
            Toast.makeText(this, bean.getMessage(), Toast.LENGTH_SHORT).show();
            if (bean.getCode() == 1) {
                // Only a reply with this exact message empties the local lists. Each list that has
                // been loaded is cleared in place and its adapter refreshed, whichever type was
                // cleared.
                if (bean.getMessage().equals("清空成功")) {
                    //未加载过的列表为空，跳过
                    if (favoriteVideo != null && messageCollectVideoadapter != null) {
                        favoriteVideo.clear();
                        messageCollectVideoadapter.setList(favoriteVideo);
                    }
                    if (favoriteArticle != null && messageColletArticleadapter != null) {
                        favoriteArticle.clear();
                        messageColletArticleadapter.setList(favoriteArticle);
                    }
                }
            }
        }
    }

    @Override
    public void fail(String error) {
        recy.refreshComplete();
        recy.loadMoreComplete();
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }
}
