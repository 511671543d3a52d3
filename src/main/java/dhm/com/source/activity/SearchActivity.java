/*
 * Searches four kinds of server content (articles, videos, posters and users) by keyword and shows
 * the results, page by page, in one pull-to-refresh list. Tab clicks set type and reset page, the
 * text watcher sets keywords and resets page, and pull-down resets page; each then calls getdata,
 * which sends a request for the current type through the presenter. The presenter answers in
 * requesta, which picks a branch by the response class, rebuilds the adapter on page 1 or appends
 * otherwise, and then advances page. The shared fields type, page and keywords must therefore be
 * set before getdata runs, and page only moves forward after a successful response.
 */
package dhm.com.source.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import dhm.com.source.R;
import dhm.com.source.adapter.MainArticleAdapter;
import dhm.com.source.adapter.MainPosterAdapter;
import dhm.com.source.adapter.MainVideoAdapter;
import dhm.com.source.adapter.UserListAdapter;
import dhm.com.source.base.BaseActivity;
import dhm.com.source.base.Presenter.PressenterImpl;
import dhm.com.source.base.netWork.LoginContract;
import dhm.com.source.entity.Bean;
import dhm.com.source.entity.GetMyUserBean;
import dhm.com.source.entity.MainArticleBean;
import dhm.com.source.entity.MainPosterBean;
import dhm.com.source.entity.MainVideoBean;
import dhm.com.source.utils.SpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements LoginContract.IView so the presenter attached in initView can deliver responses to
 * requesta and errors to fail.
 */
public class SearchActivity extends BaseActivity implements LoginContract.IView {


    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.article_text)
    TextView articleText;
    @BindView(R.id.article_line)
    TextView articleLine;
    @BindView(R.id.video_text)
    TextView videoText;
    @BindView(R.id.video_line)
    TextView videoLine;
    @BindView(R.id.poster_text)
    TextView posterText;
    @BindView(R.id.poster_line)
    TextView posterLine;
    @BindView(R.id.user_text)
    TextView userText;
    @BindView(R.id.user_line)
    TextView userLine;
    @BindView(R.id.recy)
    XRecyclerView recy;
    /**
     * Current search text. It is null until the first edit and is left out of requests while null
     * or empty, so the server gets an unfiltered query.
     */
    private String keywords;
    /**
     * Next page to request, starting at 1. Any reset to 1 makes the next response replace the
     * list, and each successful response increments it, so after pages 1 and 2 have loaded it
     * holds 3.
     */
    private int page = 1;
    /**
     * Row index of the user whose follow request is in flight, read back when the Bean response
     * arrives.
     */
    private int b_position;
    /**
     * Each list below holds the rows shown by its adapter; it is replaced by a page-1 response and
     * appended to by later pages.
     */
    private List<MainArticleBean.DataBean> mainArticleBeanData;
    private MainArticleAdapter mainArticleAdapter;
    private PressenterImpl pressenter;
    /**
     * Selected tab as a string code: 1 articles, 2 videos, 3 posters, 4 users. It picks the
     * endpoint in getdata, and the screen starts on articles.
     */
    private String type = "1";
    private List<MainVideoBean.DataBean> mainVideoBeanData;
    private MainVideoAdapter mainVideoAdapter;
    private List<MainPosterBean.DataBean> mainPosterBeanData;
    private MainPosterAdapter mainPosterAdapter;
    private List<GetMyUserBean.DataBean> userListBeanData;
    private UserListAdapter userListAdapter;
    /**
     * Logged-in user's id from SpUtils, sent with every request.
     */
    private String uid;

    @Override
    protected int getLayout() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        // Must run first, because everything below touches the bound view fields.
        ButterKnife.bind(this);
        uid = SpUtils.getString(this, "uid");
        pressenter = new PressenterImpl();
        // Attaching this view lets the presenter call back into requesta and fail.
        pressenter.attachView(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //设置layoutManager
        recy.setLayoutManager(linearLayoutManager);
        recy.setLoadingMoreEnabled(true);
        recy.setPullRefreshEnabled(true);//开启下拉刷新和上拉刷新功能
        // Pull-down resets to page 1 and reloads. Pull-up requests the current page value, which
        // already points one past the last loaded page.
        recy.setLoadingListener(new com.jcodecraeer.xrecyclerview.XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getdata();
            }

            @Override
            public void onLoadMore() {
                getdata();
            }
        });
        // Every character typed or deleted starts a fresh page-1 search for the new text, so each
        // edit sends its own request.
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                page = 1;
                keywords = search.getText().toString();
                getdata();
            }
        });
        // Initial load: article tab, page 1, no keyword.
        getdata();
    }

    @Override
    protected void initData() {

    }

    /**
     * Builds the request for the tab in type and sends it with the response class that requesta
     * later dispatches on. All four branches send token, uid and page, and add keyword only when
     * it is non-empty. A type outside 1 to 4 sends nothing.
     */
    private void getdata() {
        switch (type) {
            case "1":
                Map<String, String> map = new HashMap<>();
                map.put("token", "YOUR_API_TOKEN");
                map.put("uid", uid);
                map.put("page", "" + page);
                // Clearing the field leaves an empty string, which drops the keyword so the list
                // returns to unfiltered results.
                if (keywords != null && !keywords.equals("")) {
                    map.put("keyword", keywords);
                }
                pressenter.sendMessage(this, "/appapi/information/article_list", map, MainArticleBean.class);
                break;
            case "2":
                Map<String, String> mapv = new HashMap<>();
                mapv.put("token", "YOUR_API_TOKEN");
                mapv.put("uid", uid);
                mapv.put("page", "" + page);
                if (keywords != null && !keywords.equals("")) {
                    mapv.put("keyword", keywords);
                }
                pressenter.sendMessage(this, "/appapi/video/video_list", mapv, MainVideoBean.class);
                break;
            case "3":
                Map<String, String> mapp = new HashMap<>();
                mapp.put("token", "YOUR_API_TOKEN");
                mapp.put("uid", uid);
                mapp.put("page", "" + page);
                if (keywords != null && !keywords.equals("")) {
                    mapp.put("keyword", keywords);
                }
                pressenter.sendMessage(this, "/appapi/poster/poster_list", mapp, MainPosterBean.class);
                break;
            case "4":
                Map<String, String> mapu = new HashMap<>();
                mapu.put("token", "YOUR_API_TOKEN");
                mapu.put("uid", uid);
                mapu.put("page", "" + page);
                if (keywords != null && !keywords.equals("")) {
                    mapu.put("keyword", keywords);
                }
                pressenter.sendMessage(this, "/appapi/users/my_user_list", mapu, GetMyUserBean.class);
                break;
        }
    }


    /**
     * Back closes the screen. Each tab sets type and resets page so the next response replaces the
     * list. It greys the other three labels and hides their underlines, highlights its own label
     * in R.color.main, then loads. Clicking the active tab again reloads it from page 1.
     */
    @OnClick({R.id.back, R.id.article, R.id.video, R.id.poster, R.id.user})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.article:
                type = "1";
                page = 1;
                posterText.setTextColor(Color.parseColor("#666666"));
                videoText.setTextColor(Color.parseColor("#666666"));
                userText.setTextColor(Color.parseColor("#666666"));
                userLine.setVisibility(View.INVISIBLE);
                posterLine.setVisibility(View.INVISIBLE);
                videoLine.setVisibility(View.INVISIBLE);
                articleText.setTextColor(getResources().getColor(R.color.main));
                articleLine.setVisibility(View.VISIBLE);
                getdata();
                break;
            case R.id.video:
                type = "2";
                page = 1;
                posterText.setTextColor(Color.parseColor("#666666"));
                articleText.setTextColor(Color.parseColor("#666666"));
                userText.setTextColor(Color.parseColor("#666666"));
                userLine.setVisibility(View.INVISIBLE);
                posterLine.setVisibility(View.INVISIBLE);
                articleLine.setVisibility(View.INVISIBLE);
                videoText.setTextColor(getResources().getColor(R.color.main));
                videoLine.setVisibility(View.VISIBLE);
                getdata();
                break;
            case R.id.poster:
                type = "3";
                page = 1;
                videoText.setTextColor(Color.parseColor("#666666"));
                articleText.setTextColor(Color.parseColor("#666666"));
                userText.setTextColor(Color.parseColor("#666666"));
                userLine.setVisibility(View.INVISIBLE);
                videoLine.setVisibility(View.INVISIBLE);
                articleLine.setVisibility(View.INVISIBLE);
                posterText.setTextColor(getResources().getColor(R.color.main));
                posterLine.setVisibility(View.VISIBLE);
                getdata();
                break;
            case R.id.user:
                type = "4";
                page = 1;
                videoText.setTextColor(Color.parseColor("#666666"));
                articleText.setTextColor(Color.parseColor("#666666"));
                posterText.setTextColor(Color.parseColor("#666666"));
                posterLine.setVisibility(View.INVISIBLE);
                videoLine.setVisibility(View.INVISIBLE);
                articleLine.setVisibility(View.INVISIBLE);
                userText.setTextColor(getResources().getColor(R.color.main));
                userLine.setVisibility(View.VISIBLE);
                getdata();
                break;
        }


    }

    /**
     * Receives every presenter response and dispatches on its runtime class. For a list response
     * with code 1, page 1 shows the list, keeps the data and installs a new adapter with its click
     * handler, while later pages append to the kept list; either way the list is pushed to the
     * adapter and page is incremented. Any other code toasts the server message.
     */
    @Override
    public void requesta(Object b) {
        if (b instanceof MainArticleBean) {
            MainArticleBean mainArticleBean = (MainArticleBean) b;
            if (mainArticleBean.getCode() == 1) {
                if (page == 1) {
                    recy.setVisibility(View.VISIBLE);
                    // A page-1 response replaces the kept list, so rows from an earlier tab or
                    // keyword never mix in.
                    mainArticleBeanData = mainArticleBean.getData();
                    mainArticleAdapter = new MainArticleAdapter(this);
                    // Tapping a row opens ArticleActivity with that row's id and cover image, both
                    // passed as strings.
                    mainArticleAdapter.setdeleteClick(new MainArticleAdapter.OnClick() {
                        @Override
                        public void item(int position) {
                            Intent intent = new Intent(SearchActivity.this, ArticleActivity.class);
                            intent.putExtra("article_id", mainArticleBean.getData().get(position).getId() + "");
                            intent.putExtra("coverImg", mainArticleBean.getData().get(position).getCoverImg() + "");
                            startActivity(intent);
                        }
                    });
                    recy.setAdapter(mainArticleAdapter);
                } else {
                    mainArticleBeanData.addAll(mainArticleBean.getData());
                }
                mainArticleAdapter.setList(mainArticleBeanData);
                // Page is incremented only on success, so a failed load-more asks for the same
                // page next time.
                page++;
            } else {
                // A failure on a later page keeps the rows already shown; only a failing first
                // page hides the list.
                if (page == 1) {
                    recy.setVisibility(View.GONE);
                }
                Toast.makeText(SearchActivity.this, mainArticleBean.getMessage(), Toast.LENGTH_SHORT).show();
            }


        } else if (b instanceof MainVideoBean) {
            MainVideoBean mainVideoBean = (MainVideoBean) b;
            if (mainVideoBean.getCode() == 1) {
                if (page == 1) {
                    mainVideoBeanData = mainVideoBean.getData();
                    recy.setVisibility(View.VISIBLE);
                    mainVideoAdapter = new MainVideoAdapter(this);
                    mainVideoAdapter.setdeleteClick(new MainVideoAdapter.OnClick() {
                        @Override
                        public void item(int position) {
                            Intent intent = new Intent(SearchActivity.this, VideoActivity.class);
                            intent.putExtra("video_id", mainVideoBean.getData().get(position).getId() + "");
                            intent.putExtra("coverImg", mainVideoBean.getData().get(position).getCoverImg() + "");
                            startActivity(intent);
                        }
                    });
                    recy.setAdapter(mainVideoAdapter);
                } else {
                    mainVideoBeanData.addAll(mainVideoBean.getData());
                }
                mainVideoAdapter.setList(mainVideoBeanData);
                page++;
            } else {
                if (page == 1) {
                    recy.setVisibility(View.GONE);
                }
                Toast.makeText(SearchActivity.this, mainVideoBean.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else if (b instanceof MainPosterBean) {
            MainPosterBean mainPosterBean = (MainPosterBean) b;
            if (mainPosterBean.getCode() == 1) {
                if (page == 1) {
                    recy.setVisibility(View.VISIBLE);
                    mainPosterBeanData = mainPosterBean.getData();
                    mainPosterAdapter = new MainPosterAdapter(this);
                    mainPosterAdapter.setdeleteClick(new MainPosterAdapter.OnClick() {
                        @Override
                        public void item(int position) {
                            Intent intent = new Intent(SearchActivity.this, PosterActivity.class);
                            intent.putExtra("poster_id", mainPosterBean.getData().get(position).getId() + "");
                            startActivity(intent);
                        }
                    });
                    recy.setAdapter(mainPosterAdapter);
                } else {
                    mainPosterBeanData.addAll(mainPosterBean.getData());
                }
                mainPosterAdapter.setList(mainPosterBeanData);
                page++;
            } else {
                if (page == 1) {
                    recy.setVisibility(View.GONE);
                }
                Toast.makeText(SearchActivity.this, mainPosterBean.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else if (b instanceof GetMyUserBean) {
            GetMyUserBean getMyUserBean = (GetMyUserBean) b;
            if (getMyUserBean.getCode() == 1) {
                if (page == 1) {
                    recy.setVisibility(View.VISIBLE);
                    userListBeanData = getMyUserBean.getData();
                    userListAdapter = new UserListAdapter(this);
                    // Tapping a user sends a favorites/add request with type 3, this user's uid
                    // and the row's user id, and remembers the row in b_position; the answer returns
                    // here as a Bean.
                    userListAdapter.setdeleteClick(new UserListAdapter.OnClick() {
                        @Override
                        public void item(int position) {
                            b_position = position;
                            Map<String, String> map = new HashMap<>();
                            map.put("token", "YOUR_API_TOKEN");
                            map.put("type", "3");
                            map.put("uid", uid);
                            map.put("id", userListBeanData.get(position).getUserId() + "");
                            pressenter.sendMessage(SearchActivity.this, "/appapi/favorites/add", map, Bean.class);

                        }
                    });
                    recy.setAdapter(userListAdapter);
                } else {
                    userListBeanData.addAll(getMyUserBean.getData());
                }
                userListAdapter.setList(userListBeanData);
                page++;
            } else {
                if (page == 1) {
                    recy.setVisibility(View.GONE);
                }
                Toast.makeText(this, getMyUserBean.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else if (b instanceof Bean) {
            Bean bean = (Bean) b;
            Toast.makeText(this, bean.getMessage(), Toast.LENGTH_SHORT).show();
            if (bean.getCode() == 1) {
                userListBeanData.get(b_position).setIs_follow(1);
                userListAdapter.setList(userListBeanData);
            }
        }
        // Runs after every branch, so the refresh header and load-more footer stop spinning
        // whether the response succeeded or not.
        recy.refreshComplete();//下拉刷新完成(隐藏头部)
        recy.loadMoreComplete();//上拉刷新完成 (隐藏底部)
    }

    @Override
    public void fail(String string) {
        recy.refreshComplete();
        recy.loadMoreComplete();
        Toast.makeText(this, string, Toast.LENGTH_SHORT).show();
    }
}
