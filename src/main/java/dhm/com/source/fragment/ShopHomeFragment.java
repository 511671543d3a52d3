/*
 * Shows one paged list of articles, videos or posters fetched from the app API, and opens a detail
 * screen for a tapped item. initView reads the industry filter and content type from the
 * arguments, attaches the fragment to the presenter as its view, hooks pull-to-refresh and
 * load-more to getdata, and asks for the first page. Replies come back in requesta, which builds
 * or extends the list, or in fail. The page field is shared state: at 1 the next reply rebuilds
 * the list, and each successful reply advances it so load-more asks for the following page.
 * Article lists also snap after scrolling so the top row is not left half shown.
 */
package dhm.com.source.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import dhm.com.source.R;
import dhm.com.source.activity.ArticleActivity;
import dhm.com.source.activity.PosterActivity;
import dhm.com.source.activity.VideoActivity;
import dhm.com.source.adapter.MainArticleAdapter;
import dhm.com.source.adapter.MainPosterAdapter;
import dhm.com.source.adapter.MainVideoAdapter;
import dhm.com.source.base.BaseFragment;
import dhm.com.source.base.Presenter.PressenterImpl;
import dhm.com.source.base.netWork.LoginContract;
import dhm.com.source.entity.MainArticleBean;
import dhm.com.source.entity.MainPosterBean;
import dhm.com.source.entity.MainVideoBean;
import dhm.com.source.utils.SpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("ValidFragment")
public class ShopHomeFragment extends BaseFragment implements LoginContract.IView {
    /**
     * Bound by ButterKnife in onCreateView; holds whichever adapter the current type builds on its
     * first page.
     */
    @BindView(R.id.recy)
    XRecyclerView recy;
    /**
     * Kept so onDestroyView can release the bindings made in onCreateView.
     */
    Unbinder unbinder;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Cached so the layout is inflated only once, even if onCreateView runs again for the same
     * fragment.
     */
    private View rootView;
    private String uid;
    /**
     * Page number sent with the next request; a value of 1 makes the matching reply replace the
     * list instead of appending to it.
     */
    private int page = 1;
    private MainArticleAdapter mainArticleAdapter;
    private MainPosterAdapter mainPosterAdapter;
    private MainVideoAdapter mainVideoAdapter;
    private PressenterImpl pressenter;
    /**
     * A value of 0 means getdata sends no industry_id key at all.
     */
    private int industry_id;
    /**
     * "1", "2" and "3" select articles, videos and posters in getdata; any other value sends no
     * request.
     */
    private String type;
    /**
     * Holds the first page's items; later pages are appended into this same list, and the whole
     * list is handed to the adapter.
     */
    private List<MainArticleBean.DataBean> mainArticleBeanData;
    private List<MainPosterBean.DataBean> mainPosterBeanData;
    private List<MainVideoBean.DataBean> mainVideoBeanData;
    //是否正在由代码执行对齐滚动
    private boolean isUserControl = false;

    /**
     * The filter and content type are kept in the arguments, so a page that the system recreates
     * through the empty constructor gets them back.
     */
    public ShopHomeFragment() {
    }

    /**
     * industry_id 0 is the value getdata treats as no industry filter.
     */
    public ShopHomeFragment(int industry_id, String type) {
        Bundle args = new Bundle();
        args.putInt("industry_id", industry_id);
        args.putString("type", type);
        setArguments(args);
    }

    @Override
    protected void initView() {
        // getInt returns 0 when the key is absent, which getdata then treats as unfiltered.
        industry_id = getArguments().getInt("industry_id");
        type = getArguments().getString("type");
        pressenter = new PressenterImpl();
        // Must be attached before getdata runs, since every request goes through this presenter.
        pressenter.attachView(this);
        // Read once here and sent as uid with every list request.
        uid = SpUtils.getString(getActivity(), "uid");
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshlayout) {
                // Resetting to 1 makes the reply rebuild the layout manager and adapter rather
                // than append.
                page = 1;
                getdata();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Page is not touched here because the last successful reply already advanced it
                // to the next page.
                getdata();
            }
        });

        // Ensures the first reply after initView builds the list from scratch.
        page = 1;
        initData();
    }

    /**
     * Builds token, uid and page parameters, adds industry_id when a filter is set, and picks the
     * endpoint and reply class by type; for example type "2", industry 5 and page 3 request
     * video_list with page "3" and industry_id "5", parsed as MainVideoBean.
     */
    private void getdata() {
        // Unfiltered branch: same three endpoints, but the industry_id key is left out.
        if (industry_id == 0) {
            switch (type) {
                case "1":
                    Map<String, String> params = new HashMap();
                    params.put("token", "YOUR_API_TOKEN");
                    params.put("uid", uid);
                    params.put("page", page + "");
                    // The class passed here is what requesta later uses, through instanceof, to
                    // tell the reply apart.
                    pressenter.sendMessage(getActivity(), "/appapi/information/article_list", params, MainArticleBean.class);
                    break;
                case "2":
                    Map<String, String> params2 = new HashMap();
                    params2.put("token", "YOUR_API_TOKEN");
                    params2.put("uid", uid);
                    params2.put("page", page + "");
                    pressenter.sendMessage(getActivity(), "/appapi/video/video_list", params2, MainVideoBean.class);
                    break;
                case "3":
                    Map<String, String> params3 = new HashMap();
                    params3.put("token", "YOUR_API_TOKEN");
                    params3.put("uid", uid);
                    params3.put("page", page + "");
                    pressenter.sendMessage(getActivity(), "/appapi/poster/poster_list", params3, MainPosterBean.class);
                    break;
            }
        } else {
            switch (type) {
                case "1":
                    Map<String, String> params = new HashMap();
                    params.put("token", "YOUR_API_TOKEN");
                    params.put("uid", uid);
                    params.put("page", page + "");
                    params.put("industry_id", industry_id + "");
                    pressenter.sendMessage(getActivity(), "/appapi/information/article_list", params, MainArticleBean.class);
                    break;
                case "2":
                    Map<String, String> params2 = new HashMap();
                    params2.put("token", "YOUR_API_TOKEN");
                    params2.put("uid", uid);
                    params2.put("page", page + "");
                    params2.put("industry_id", industry_id + "");
                    pressenter.sendMessage(getActivity(), "/appapi/video/video_list", params2, MainVideoBean.class);
                    break;
                case "3":
                    Map<String, String> params3 = new HashMap();
                    params3.put("token", "YOUR_API_TOKEN");
                    params3.put("uid", uid);
                    params3.put("page", page + "");
                    params3.put("industry_id", industry_id + "");
                    pressenter.sendMessage(getActivity(), "/appapi/poster/poster_list", params3, MainPosterBean.class);
                    break;
            }
        }
    }

    @Override
    protected void initData() {
        getdata();
    }

    @Override
    protected int getLayout() {
        return R.layout.shop_fragment;
    }

    /**
     * Reuses the cached rootView on later calls, but binds again each time because onDestroyView
     * unbinds.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.shop_fragment, container, false);
        }
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Dispatches on the reply's class; code 1 means success, any other code shows the server's
     * message instead.
     */
    @Override
    public void requesta(Object t) {
        if (t instanceof MainArticleBean) {
            final MainArticleBean bean = (MainArticleBean) t;
            if (bean.getCode() == 1) {
                // First page: sets up layout, data list, adapter and click handler; later pages
                // only append.
                if (page == 1) {
                    recy.setVisibility(View.VISIBLE);
                    // Articles use a single vertical column; videos and posters below use a
                    // two-column grid.
                    LinearLayoutManager manager = new LinearLayoutManager(getActivity());
                    manager.setOrientation(LinearLayoutManager.VERTICAL);
                    recy.setLayoutManager(manager);
                    mainArticleBeanData = bean.getData();
                    mainArticleAdapter = new MainArticleAdapter(getActivity());
                    // Tapping an article opens ArticleActivity with its id and cover image, both
                    // sent as strings.
                    mainArticleAdapter.setdeleteClick(new MainArticleAdapter.OnClick() {
                        @Override
                        public void item(int position) {
                            Intent intent = new Intent(getActivity(), ArticleActivity.class);
                            intent.putExtra("article_id", bean.getData().get(position).getId() + "");
                            intent.putExtra("coverImg", bean.getData().get(position).getCoverImg() + "");
                            getActivity().startActivity(intent);
                        }
                    });
                    recy.setAdapter(mainArticleAdapter);
                    // Only article lists get this snapping listener.
                    recy.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        //RecyclerView滑动状态改变时调用
                        @Override
                        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                            super.onScrollStateChanged(recyclerView, newState);
                            switch (newState) {
                                /*RecyclerView.SCROLL_STATE_IDLE
                                停止滑动状态
                                RecyclerView.SCROLL_STATE_DRAGGING
                                正在被外部拖拽,一般为用户正在用手指滚动
                                RecyclerView.SCROLL_STATE_SETTLING
                                自动滚动开始*/
                                case RecyclerView.SCROLL_STATE_IDLE:
                                    //停止滑动且不是对齐滚动导致的，则延时执行对齐
                                    if (!isUserControl) {
                                        // Schedules a snap 200 ms after scrolling stops; when the
                                        // stop was caused by a snap, the flag is set and no new
                                        // snap is scheduled, which avoids a snap loop.
                                        recy.postDelayed(thread, 200);
                                    }
                                // The idle case falls through to this break, so nothing more runs
                                // for it.
                                case RecyclerView.SCROLL_STATE_DRAGGING:
                                    //如果是手指滚动
                                    break;
                                default:
                                    break;
                            }
                            //不在自动滚动时清除对齐标记
                            if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_SETTLING) {
                                // Clearing the flag whenever the list is not settling lets the
                                // next user-driven stop trigger a snap again.
                                isUserControl = false;
                            }
                        }

                        //RecyclerView滑动时调用
                        @Override
                        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);
                            //如果是惯性自动滚动且速度已很慢，则提前停止
                            if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_SETTLING) {
                                // While a fling is settling and not a snap, a step of less than 3
                                // pixels (dy between -2 and 2) stops it early so the snap can
                                // follow.
                                if (!isUserControl && (-3 < dy && 3 > dy)) {
                                    recyclerView.stopScroll();
                                }
                            }
                        }
                    });
                } else {
                    // Appends the new page to the list built on page 1, then the full list is
                    // passed to the adapter below.
                    mainArticleBeanData.addAll(bean.getData());
                }
                mainArticleAdapter.setList(mainArticleBeanData);
                // Advanced only on success, so a failed load-more retries the same page.
                page++;
            } else {
                // An error on the first page hides the list; on later pages the items already
                // shown stay.
                if (page == 1) {
                    recy.setVisibility(View.GONE);
                }
                Toast.makeText(getActivity(), bean.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else if (t instanceof MainVideoBean) {
            final MainVideoBean bean = (MainVideoBean) t;
            if (bean.getCode() == 1) {
                if (page == 1) {
                    GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
                    manager.setOrientation(LinearLayoutManager.VERTICAL);
                    recy.setLayoutManager(manager);
                    mainVideoBeanData = bean.getData();
                    recy.setVisibility(View.VISIBLE);
                    mainVideoAdapter = new MainVideoAdapter(getActivity());
                    mainVideoAdapter.setdeleteClick(new MainVideoAdapter.OnClick() {
                        @Override
                        public void item(int position) {
                            // Tapping a video opens VideoActivity with its id and cover image as
                            // strings.
                            Intent intent = new Intent(getActivity(), VideoActivity.class);
                            intent.putExtra("video_id", bean.getData().get(position).getId() + "");
                            intent.putExtra("coverImg", bean.getData().get(position).getCoverImg() + "");
                            getActivity().startActivity(intent);
                        }
                    });
                    recy.setAdapter(mainVideoAdapter);
                } else {
                    mainVideoBeanData.addAll(bean.getData());
                }
                mainVideoAdapter.setList(mainVideoBeanData);
                page++;
            } else {
                if (page == 1) {
                    recy.setVisibility(View.GONE);
                }
                Toast.makeText(getActivity(), bean.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else if (t instanceof MainPosterBean) {
            final MainPosterBean bean = (MainPosterBean) t;
            if (bean.getCode() == 1) {
                if (page == 1) {
                    GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
                    manager.setOrientation(LinearLayoutManager.VERTICAL);
                    recy.setLayoutManager(manager);
                    recy.setVisibility(View.VISIBLE);
                    mainPosterBeanData = bean.getData();
                    mainPosterAdapter = new MainPosterAdapter(getActivity());
                    mainPosterAdapter.setdeleteClick(new MainPosterAdapter.OnClick() {
                        @Override
                        public void item(int position) {
                            // Posters pass only their id.
                            Intent intent = new Intent(getActivity(), PosterActivity.class);
                            intent.putExtra("poster_id", bean.getData().get(position).getId() + "");
                            getActivity().startActivity(intent);
                        }
                    });
                    recy.setAdapter(mainPosterAdapter);
                } else {
                    mainPosterBeanData.addAll(bean.getData());
                }
                mainPosterAdapter.setList(mainPosterBeanData);
                page++;
            } else {
                if (page == 1) {
                    recy.setVisibility(View.GONE);
                }
                Toast.makeText(getActivity(), bean.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        // Both indicators are finished whichever action started the request, including replies of
        // an unexpected class.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void fail(String msg) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A snap still waiting would run on the unbound list.
        recy.removeCallbacks(thread);
        unbinder.unbind();
    }

    /**
     * Only ever handed to postDelayed and removeCallbacks as a Runnable, so run executes on the
     * main thread.
     */
    Thread thread = new Thread(new Runnable() {
        @Override
        public void run() {
            smoothScrollToPosition();
        }
    });

    /**
     * Sets the flag first so the idle state this snap ends in schedules no further snap. It
     * compares the first child's bottom with its height: with height 300 and bottom 200, 100
     * pixels are hidden above; 200 is at least 150, so it scrolls by -100 to show the row fully,
     * while a bottom of 100 scrolls by 100 to push the row off. A fully shown row (bottom equal to
     * height) is not moved.
     */
    private void smoothScrollToPosition() {
        isUserControl = true;
        View itemView = recy.getChildAt(0);
        int itemHeight = itemView.getBottom();
        int itemViewHeight = itemView.getMeasuredHeight();
        //如果当前显示不完全
        if (itemHeight != itemViewHeight) {
            //往上滑：当前显示的itemView的高度的一半大于Item高度
            if (itemHeight >= itemViewHeight / 2) {
                //往上滑
                recy.smoothScrollBy(0, -(itemViewHeight - itemHeight));
            } else {
                //往下滑
                recy.smoothScrollBy(0, itemHeight);
            }
        }
    }

}
