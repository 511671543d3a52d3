/*
 * Shows one of several server-backed, paged lists in a single pull-to-refresh XRecyclerView. The
 * lists are the user's liked and collected articles or videos, and the received likes or
 * collections on the user's extension items. A tab or popup entry resets the shared page counter
 * and calls one of the loader methods. That loader re-registers the refresh and load-more listener
 * so that later gestures call it again, then sends a request through the presenter. Every reply
 * arrives in requesta, which chooses the list by the response bean's class and builds or extends
 * the matching adapter. Clear and cancel actions post requests whose plain Bean replies come back
 * through the same callback.
 */
package dhm.com.source.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import dhm.com.source.R;
import dhm.com.source.activity.ArticleActivity;
import dhm.com.source.activity.ExtensionarticleActivity;
import dhm.com.source.activity.ExtensionradioActivity;
import dhm.com.source.activity.VideoActivity;
import dhm.com.source.adapter.ExtensionAdapter;
import dhm.com.source.adapter.MessageArticleadapter;
import dhm.com.source.adapter.MessageCollectVideoadapter;
import dhm.com.source.adapter.MessageColletArticleadapter;
import dhm.com.source.adapter.MessageVideoadapter;
import dhm.com.source.base.BaseFragment;
import dhm.com.source.base.Presenter.PressenterImpl;
import dhm.com.source.base.netWork.LoginContract;
import dhm.com.source.entity.Bean;
import dhm.com.source.entity.FabulousArticleBean;
import dhm.com.source.entity.FabulousVideoBean;
import dhm.com.source.entity.FavoriteArticleBean;
import dhm.com.source.entity.FavoriteVideoBean;
import dhm.com.source.entity.GetExtensionListBean;
import dhm.com.source.utils.SpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageFragment extends BaseFragment implements LoginContract.IView{
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.change)
    TextView change;
    /**
     * Adapter and backing list for the received-like and received-collection lists. Both are
     * created or replaced only when a GetExtensionListBean reply arrives for page 1.
     */
    private ExtensionAdapter adapter;
    private List<GetExtensionListBean.DataBean> beanList;
    /**
     * "1" or "2", set by the second popup. It is sent as the request's type and also picks the
     * detail activity that opens when an extension item is clicked.
     */
    private String extensionType;
    /**
     * Endpoint path used by getbeColletVideo, chosen by the entry picked in the second popup.
     */
    private String url;
    private PopupWindow popWindows;
    private List<FabulousVideoBean.DataBean> fabulousVideo;
    private List<FavoriteArticleBean.DataBean> favoriteArticle;
    private List<FavoriteVideoBean.DataBean> favoriteVideo;

    @Override
    protected int getLayout() {
        return R.layout.fragment_message;
    }
    private View rootView;
    @BindView(R.id.recy)
    XRecyclerView recy;
    @BindView(R.id.line_like)
    TextView line_like;
    @BindView(R.id.line_liked)
    TextView line_liked;
    @BindView(R.id.line_likedVideo)
    TextView line_likedVideo;
    @BindView(R.id.text_like)
    TextView textLike;
    @BindView(R.id.image_like)
    ImageView imageLike;
    @BindView(R.id.text_liked)
    TextView textLiked;
    @BindView(R.id.image_liked)
    ImageView imageLiked;
    @BindView(R.id.text_likedVideo)
    TextView text_likedVideo;
    private List<FabulousArticleBean.DataBean> fabulousArticle;
    private MessageColletArticleadapter messageColletArticleadapter;
    private MessageArticleadapter messageArticleadapter;
    private PopupWindow popWindow;
    @BindView(R.id.title)
    TextView title;
    /**
     * Next page to request, shared by all lists. Entry points and refreshes reset it to 1, and
     * each successful list reply increments it. A reply is treated as a fresh list only while this
     * is still 1.
     */
    int page =1;
    /**
     * User id read from SharedPreferences in initView and sent with every request.
     */
    private String uid;
    private PressenterImpl pressenter;
    private MessageCollectVideoadapter messageCollectVideoadapter;
    private MessageVideoadapter messageVideoadapter;
    /**
     * "1" for article lists and "2" for video lists. It is sent as the type of the clear requests,
     * so it must match the list on screen when the clear button is pressed.
     */
    String type = "1";
    /**
     * The presenter is attached before any request is sent, so replies can reach requesta and
     * fail. Both popups are built before initData, so the popup fields are non-null when their
     * image buttons are clicked.
     */
    @Override
    protected void initView() {
        pressenter = new PressenterImpl();
        pressenter.attachView(this);
        // If no uid is stored, the value is passed as-is into every request map.
        uid = SpUtils.getString(getActivity(), "uid");
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recy.setLayoutManager(manager);
        recy.setLoadingMoreEnabled(true);
        recy.setPullRefreshEnabled(true);
        showPopwindow();
        showPopwindows();
        // The first screen shows the collected-articles list.
        initData();
    }

    /**
     * The loading listener is installed by getColletArticle itself, so no separate setup is needed
     * here.
     */
    @Override
    protected void initData() {
        getColletArticle();

    }

    /**
     * Loads one page of the user's liked articles. It first replaces the recycler's loading
     * listener so that refresh and load-more come back to this loader. The page sent is the
     * current field value, for example page 2 after one successful reply.
     */
    private void getLikeArticle() {
        recy.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 1, so the reply replaces the list and adapter instead
                // of appending to them.
                page =1;
                getLikeArticle();
            }

            @Override
            public void onLoadMore() {
                // Load-more sends the page that the last successful reply left in the counter.
                getLikeArticle();
            }
        });
        Map<String,String> map = new HashMap<>();
        map.put("token","YOUR_API_TOKEN");
        map.put("uid",uid);
        map.put("page",page+"");
        // The response class decides which requesta branch handles the reply.
        pressenter.sendMessage(getActivity(), "/appapi/fabulous/listArticlesQuery",map, FabulousArticleBean.class);
    }

    /**
     * Same pattern as getLikeArticle, but for liked videos. The reply arrives as a
     * FabulousVideoBean.
     */
    private void getLikeVideo() {
        recy.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page =1;
                getLikeVideo();
            }

            @Override
            public void onLoadMore() {
                getLikeVideo();
            }
        });
        Map<String,String> map = new HashMap<>();
        map.put("token","YOUR_API_TOKEN");
        map.put("uid",uid);
        map.put("page",page+"");
        pressenter.sendMessage(getActivity(), "/appapi/fabulous/listVideoQuery",map, FabulousVideoBean.class);

    }
    /**
     * Loads collected articles. This is the default list and is also reached from the first tab
     * and the popup.
     */
    private void getColletArticle() {
        recy.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page =1;
                getColletArticle();
            }
            @Override
            public void onLoadMore() {
                getColletArticle();
            }
        });
        Map<String,String> map = new HashMap<>();
        map.put("token","YOUR_API_TOKEN");
        map.put("uid",uid);
        map.put("page",page+"");
        pressenter.sendMessage(getActivity(), "/appapi/favorites/listArticlesQuery",map, FavoriteArticleBean.class);
    }
    /**
     * Loads collected videos. It is called from the third tab and from the popup's last entry.
     */
    private void getColletVideo() {
        recy.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page =1;
                getColletVideo();
            }
            @Override
            public void onLoadMore() {
                getColletVideo();
            }
        });
        Map<String,String> map = new HashMap<>();
        map.put("token","YOUR_API_TOKEN");
        map.put("uid",uid);
        map.put("page",page+"");
        pressenter.sendMessage(getActivity(), "/appapi/favorites/listVideoQuery",map, FavoriteVideoBean.class);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view destruction, so returning to this fragment reuses
        // the same view tree instead of inflating it again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_message, container, false);//缓存fragment界面
        }

        //获取xml文件布局的对象
        unbinder = ButterKnife.bind(this, rootView);//XML文件中的控件与JAVA文件进行绑定
        // ButterKnife has just re-bound the fields to this cached view, so the fields are valid
        // from here until onDestroyView.
        return rootView;
    }

    /**
     * Central reply handler. Each list bean follows the same steps. With code 1 on page 1, it
     * makes the list visible, takes the data as the new backing list, builds a fresh adapter with
     * click callbacks and attaches it. On later pages it appends. It then pushes the list and
     * advances the page. On any other code it hides the recycler if this was page 1, shows the
     * server message, and always stops the refresh and load-more indicators.
     */
    @Override
    public void requesta(Object data) {
        if(data instanceof FabulousArticleBean){
            FabulousArticleBean bean = (FabulousArticleBean) data;
            if(bean.getCode() == 1){
                // Page 1 means a new tab, popup choice or pull-to-refresh. The old adapter is
                // discarded, so items from a previous list never mix with the new one.
                if(page==1){
                    recy.setVisibility(View.VISIBLE);
                    fabulousArticle = bean.getData();
                    // The callbacks below read fabulousArticle at click time, so they act on
                    // whatever list the field holds when tapped, including later appended pages.
                    messageArticleadapter = new MessageArticleadapter(getActivity());
                    messageArticleadapter.setdeleteClick(new MessageArticleadapter.OnClick() {
                        @Override
                        public void item(int position) {
                            // A type of 1 opens the article screen with its id and cover. Any
                            // other value is treated as an extension item and opens the extension
                            // article screen.
                            if(fabulousArticle.get(position).getFabulousType()==1){
                                Intent intent = new Intent(getActivity(), ArticleActivity.class);
                                intent.putExtra("article_id",fabulousArticle.get(position).getArticleId()+"");
                                intent.putExtra("coverImg",fabulousArticle.get(position).getCoverImg()+"");

                                startActivity(intent);
                            }else{
                                Intent intent = new Intent(getActivity(), ExtensionarticleActivity.class);
                                intent.putExtra("extension_id",fabulousArticle.get(position).getArticleId()+"");
                                startActivity(intent);
                            }
                        }
                    });

                    // Cancel sends the request and removes the row at once without waiting for the
                    // reply. The reply is a Bean, so requesta only toasts its message. For
                    // example, removing position 2 of 5 leaves 4 items, and the former position 3
                    // becomes 2.
                    messageArticleadapter.setaddClick(new MessageArticleadapter.OnIntentClick() {
                        @Override
                        public void item(int position) {
                            Map<String, String> map = new HashMap<>();
                            map.put("token", "YOUR_API_TOKEN");
                            map.put("uid", uid);
                            map.put("type", "1");
                            map.put("cid", fabulousArticle.get(position).getFabulousId()+"");
                            pressenter.sendMessage(getActivity(), "/appapi/fabulous/cancel", map, Bean.class);
                            fabulousArticle.remove(position);
                            messageArticleadapter.setList(fabulousArticle);
                        }
                    });
                    recy.setAdapter(messageArticleadapter);

                }else{
                    // For example, with 10 items on page 1 and 10 returned for page 2, the list
                    // grows to 20 and page moves from 2 to 3.
                    fabulousArticle.addAll(bean.getData());
                }
                messageArticleadapter.setList(fabulousArticle);
                // Only successful replies advance the counter, so a failed load-more retries the
                // same page.
                page++;
            }else{
                // A failure on a later page keeps the items already shown.
                if(page==1){
                    recy.setVisibility(View.GONE);
                }
                Toast.makeText(getActivity(), bean.getMessage(), Toast.LENGTH_SHORT).show();
            }
            // Both indicators are cleared because the reply may answer either a refresh or a
            // load-more.
            recy.refreshComplete();
            recy.loadMoreComplete();
        }else if(data instanceof FabulousVideoBean){
            FabulousVideoBean bean = (FabulousVideoBean) data;
            if(bean.getCode() == 1){
                if(page==1){
                    recy.setVisibility(View.VISIBLE);
                    fabulousVideo = bean.getData();
                    messageVideoadapter = new MessageVideoadapter(getActivity());
                    messageVideoadapter.setdeleteClick(new MessageVideoadapter.OnClick() {
                        @Override
                        public void item(int position) {
                            // For videos, a type of 2 opens the video player. Anything else opens
                            // the extension radio screen.
                            if(fabulousVideo.get(position).getFabulousType()==2){
                                Intent intent = new Intent(getActivity(), VideoActivity.class);
                                intent.putExtra("video_id",fabulousVideo.get(position).getVideoId()+"");
                                intent.putExtra("coverImg",fabulousVideo.get(position).getCoverImg()+"");
                                getActivity().startActivity(intent);
                            }else{
                                Intent intent = new Intent(getActivity(), ExtensionradioActivity.class);
                                intent.putExtra("extension_id",fabulousVideo.get(position).getVideoId()+"");
                                startActivity(intent);
                            }
                        }
                    });
                    // The cancel type "2" tells the like-cancel endpoint that the id refers to a
                    // video.
                    messageVideoadapter.setaddClick(new MessageVideoadapter.OnIntentClick() {
                        @Override
                        public void item(int position) {
                            Map<String, String> map = new HashMap<>();
                            map.put("token", "YOUR_API_TOKEN");
                            map.put("uid", uid);
                            map.put("type", "2");
                            map.put("cid", fabulousVideo.get(position).getFabulousId()+"");
                            pressenter.sendMessage(getActivity(), "/appapi/fabulous/cancel", map, Bean.class);
                            fabulousVideo.remove(position);
                            messageVideoadapter.setList(fabulousVideo);
                        }
                    });
                    recy.setAdapter(messageVideoadapter);

                }else{
                    fabulousVideo.addAll(bean.getData());
                }
                messageVideoadapter.setList(fabulousVideo);
                page++;
            }else{
                if(page==1){
                    recy.setVisibility(View.GONE);
                }
                Toast.makeText(getActivity(), bean.getMessage(), Toast.LENGTH_SHORT).show();
            }
            recy.refreshComplete();
            recy.loadMoreComplete();
        }else  if(data instanceof FavoriteArticleBean){
            FavoriteArticleBean bean = (FavoriteArticleBean) data;
            if(bean.getCode() == 1){
                if(page==1){
                    recy.setVisibility(View.VISIBLE);
                    favoriteArticle = bean.getData();
                    messageColletArticleadapter = new MessageColletArticleadapter(getActivity());
                    messageColletArticleadapter.setdeleteClick(new MessageColletArticleadapter.OnClick() {
                        @Override
                        public void item(int position) {
                            // Compares favorite type 1 against the regular article screen, the
                            // same as the liked-article check.
                            if(favoriteArticle.get(position).getFavoriteType()==1){
                                Intent intent = new Intent(getActivity(), ArticleActivity.class);
                                intent.putExtra("article_id",favoriteArticle.get(position).getArticleId()+"");
                                intent.putExtra("coverImg",favoriteArticle.get(position).getCoverImg()+"");
                                startActivity(intent);
                            }else{
                                Intent intent = new Intent(getActivity(), ExtensionarticleActivity.class);
                                intent.putExtra("extension_id",favoriteArticle.get(position).getArticleId()+"");
                                startActivity(intent);
                            }
                        }
                    });
                    // Cancelling a collection uses the favorites cancel endpoint with type "1" for
                    // articles.
                    messageColletArticleadapter.setaddClick(new MessageColletArticleadapter.OnIntentClick() {
                        @Override
                        public void item(int position) {
                            Map<String, String> map = new HashMap<>();
                            map.put("token", "YOUR_API_TOKEN");
                            map.put("uid", uid);
                            map.put("type", "1");
                            map.put("cid", favoriteArticle.get(position).getFavoriteId()+"");
                            pressenter.sendMessage(getActivity(), "/appapi/favorites/cancel", map, Bean.class);
                            favoriteArticle.remove(position);
                            messageColletArticleadapter.setList(favoriteArticle);
                        }
                    });
                    recy.setAdapter(messageColletArticleadapter);
                }else{
                    favoriteArticle.addAll(bean.getData());
                }
                messageColletArticleadapter.setList(favoriteArticle);
                page++;
            }else{
                if(page==1){
                    recy.setVisibility(View.GONE);
                }
                Toast.makeText(getActivity(), bean.getMessage(), Toast.LENGTH_SHORT).show();
            }
            recy.refreshComplete();
            recy.loadMoreComplete();
        }else  if(data instanceof FavoriteVideoBean){
            FavoriteVideoBean bean = (FavoriteVideoBean) data;
            if(bean.getCode() == 1){
                if(page==1){
                    recy.setVisibility(View.VISIBLE);
                    favoriteVideo = bean.getData();
                    messageCollectVideoadapter = new MessageCollectVideoadapter(getActivity());
                    messageCollectVideoadapter.setdeleteClick(new MessageCollectVideoadapter.OnClick() {
                        @Override
                        public void item(int position) {
                            // A favorite type of 2 opens the video player. Any other value opens
                            // the extension radio screen.
                            if(favoriteVideo.get(position).getFavoriteType()==2){
                                Intent intent = new Intent(getActivity(), VideoActivity.class);
                                intent.putExtra("video_id",favoriteVideo.get(position).getVideoId()+"");
                                intent.putExtra("coverImg",favoriteVideo.get(position).getCoverImg()+"");
                                startActivity(intent);
                            }else{
                                Intent intent = new Intent(getActivity(), ExtensionradioActivity.class);
                                intent.putExtra("extension_id",favoriteVideo.get(position).getVideoId()+"");
                                startActivity(intent);
                            }
                        }
                    });
                    messageCollectVideoadapter.setaddClick(new MessageCollectVideoadapter.OnIntentClick() {
                        @Override
                        public void item(int position) {
                            Map<String, String> map = new HashMap<>();
                            map.put("token", "YOUR_API_TOKEN");
                            map.put("uid", uid);
                            map.put("type", "2");
                            map.put("cid", favoriteVideo.get(position).getFavoriteId()+"");
                            pressenter.sendMessage(getActivity(), "/appapi/favorites/cancel", map, Bean.class);
                            favoriteVideo.remove(position);
                            messageCollectVideoadapter.setList(favoriteVideo);
                        }
                    });
                    recy.setAdapter(messageCollectVideoadapter);

                }else{
                    favoriteVideo.addAll(bean.getData());
                }
                messageCollectVideoadapter.setList(favoriteVideo);
                page++;
            }else{
                if(page==1){
                    recy.setVisibility(View.GONE);
                }
                Toast.makeText(getActivity(), bean.getMessage(), Toast.LENGTH_SHORT).show();
            }
            recy.refreshComplete();
            recy.loadMoreComplete();
        }else if(data instanceof Bean){
            Bean bean = (Bean) data;
            Toast.makeText(getActivity(), bean.getMessage(), Toast.LENGTH_SHORT).show();
            // The clear button acts on the list on screen, so only that list is emptied, together
            // with the list behind it.
            if(bean.getCode()==1&&bean.getMessage().equals("清空成功")){
                if(messageColletArticleadapter!=null&&recy.getAdapter()==messageColletArticleadapter){
                    favoriteArticle.clear();
                    messageColletArticleadapter.setList(favoriteArticle);
                }
                if(messageCollectVideoadapter!=null&&recy.getAdapter()==messageCollectVideoadapter){
                    favoriteVideo.clear();
                    messageCollectVideoadapter.setList(favoriteVideo);
                }
                if(messageArticleadapter!=null&&recy.getAdapter()==messageArticleadapter){
                    fabulousArticle.clear();
                    messageArticleadapter.setList(fabulousArticle);
                }
                if(messageVideoadapter!=null&&recy.getAdapter()==messageVideoadapter){
                    fabulousVideo.clear();
                    messageVideoadapter.setList(fabulousVideo);
                }
            }
        }else if(data instanceof GetExtensionListBean){
            // Received likes and collections share one adapter type. Unlike the other branches, no
            // message is shown when the code is not 1.
            GetExtensionListBean bean = (GetExtensionListBean) data;
            if(bean.getCode() == 1){
                // On page 1 the adapter is rebuilt and the backing list is replaced by this page's
                // data.
                if(page==1){
                    recy.setVisibility(View.VISIBLE);
                    adapter = new ExtensionAdapter(getActivity());

                    adapter.setdeleteClick(new ExtensionAdapter.OnClick() {
                        @Override
                        public void item(int position) {
                            // Reads extensionType at click time, so it reflects the last popup
                            // entry chosen. Values other than "1" or "2" open nothing.
                            switch (extensionType){
                                case "1":
                                    //推广
                                    Intent intent = new Intent(getActivity(), ExtensionarticleActivity.class);
                                    intent.putExtra("extension_id",beanList.get(position).getExtension_id()+"");
                                    startActivity(intent);
                                    break;
                                case "2":
                                    Intent intent2 = new Intent(getActivity(), ExtensionradioActivity.class);
                                    intent2.putExtra("extension_id",beanList.get(position).getExtension_id()+"");
                                    startActivity(intent2);
                                    break;
                            }
                        }
                    });
                    adapter.setaddClick(new ExtensionAdapter.OnIntentClick() {
                        @Override
                        public void item(int position) {
                            // The deletion request is sent and the item leaves the list at once.
                            Map<String, String> map = new HashMap<>();
                            map.put("token", "YOUR_API_TOKEN");
                            map.put("uid", uid);
                            map.put("extension_id", beanList.get(position).getExtension_id()+"");
                            pressenter.sendMessage(getActivity(), "/appapi/extension/del_extension", map, Bean.class);
                            // The row is removed locally right after the delete request is sent.
                            // The reply only produces a toast.
                            beanList.remove(position);
                            adapter.setList(beanList);
                        }
                    });
                    // The list is assigned after the callbacks are set but before the adapter is
                    // attached. The callbacks read beanList only when clicked, so the order is
                    // fine for them.
                    beanList = bean.getData();
                    recy.setAdapter(adapter);
                }else{
                    beanList.addAll(bean.getData());
                }
                // Every item, including those appended from earlier pages, is stamped with type 1
                // before the adapter gets the list. With two pages of 10, the loop touches 20
                // items.
                for (int i = 0; i < beanList.size(); i++) {
                    beanList.get(i).setType(1);
                }
                adapter.setList(beanList);
                // Advances only on success, which matches the other list branches.
                page++;
            }else{
                // A failure on page 1 hides the recycler, and later-page failures keep what is
                // shown. Both indicators are stopped below in either case.
                if(page == 1){
                    recy.setVisibility(View.GONE);
                }
            }
            recy.loadMoreComplete();
            recy.refreshComplete();
        }
    }

    /**
     * Handles the three tabs, the two popup-opening images and the clear button. Each tab
     * highlights its title and underline, dims the others, resets page to 1 and calls its loader,
     * which reinstalls the refresh listener.
     */
    @OnClick({R.id.like, R.id.liked, R.id.likedVideo,R.id.image_like,R.id.image_liked,R.id.change})
    @SuppressLint("NewApi")
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.like:
                // Articles use type "1", and the clear button is labelled for collections, so a
                // press calls clearcollection with type 1.
                type = "1";
                change.setText("清空收藏");
                textLike.setTextColor(getActivity().getResources().getColor(R.color.main));
                textLiked.setTextColor(Color.parseColor("#666666"));
                text_likedVideo.setTextColor(Color.parseColor("#666666"));
                imageLike.setImageResource(R.mipmap.message_checks);
                imageLiked.setImageResource(R.mipmap.message_check);
                line_like.setVisibility(View.VISIBLE);
                line_liked.setVisibility(View.INVISIBLE);
                line_likedVideo.setVisibility(View.INVISIBLE);
                // Resetting before the loader makes the reply take the page-1 path that replaces
                // the adapter.
                page = 1;
                getColletArticle();
                break;
            case R.id.liked:
                type = "2";
                change.setText("清空点赞");
                // The clear button is hidden on this tab, so clearlike is not reachable from it
                // until another tab shows the button again.
                change.setVisibility(View.GONE);
                textLiked.setTextColor(getActivity().getResources().getColor(R.color.main));
                textLike.setTextColor(Color.parseColor("#666666"));
                text_likedVideo.setTextColor(Color.parseColor("#666666"));
                imageLiked.setImageResource(R.mipmap.message_checks);
                imageLike.setImageResource(R.mipmap.message_check);
                line_liked.setVisibility(View.VISIBLE);
                line_like.setVisibility(View.INVISIBLE);
                line_likedVideo.setVisibility(View.INVISIBLE);
                page = 1;
                getLikeVideo();
                break;
            case R.id.likedVideo:
                type = "2";
                change.setText("清空收藏");
                text_likedVideo.setTextColor(getActivity().getResources().getColor(R.color.main));
                textLiked.setTextColor(Color.parseColor("#666666"));
                textLike.setTextColor(Color.parseColor("#666666"));
                imageLike.setImageResource(R.mipmap.message_checks);
                imageLiked.setImageResource(R.mipmap.message_check);
                line_likedVideo.setVisibility(View.VISIBLE);
                line_liked.setVisibility(View.INVISIBLE);
                line_like.setVisibility(View.INVISIBLE);
                page = 1;
                getColletVideo();
                break;
            case R.id.image_like:
                change.setVisibility(View.VISIBLE);
                textLike.setTextColor(getActivity().getResources().getColor(R.color.main));
                textLiked.setTextColor(Color.parseColor("#666666"));
                imageLike.setImageResource(R.mipmap.message_checks);
                imageLiked.setImageResource(R.mipmap.message_check);
                line_like.setVisibility(View.VISIBLE);
                line_liked.setVisibility(View.INVISIBLE);
                // Dims the activity window while the popup is open. The popup's dismiss listener
                // restores full opacity.
                setBackgroundAlpha(0.5f);
                // Opens the popup built in showPopwindow, anchored below the tapped image. The
                // list only changes if an entry is chosen.
                popWindow.showAsDropDown(view);
                break;
            case R.id.image_liked:
                change.setVisibility(View.GONE);
                textLiked.setTextColor(getActivity().getResources().getColor(R.color.main));
                textLike.setTextColor(Color.parseColor("#666666"));
                imageLiked.setImageResource(R.mipmap.message_checks);
                imageLike.setImageResource(R.mipmap.message_check);
                line_liked.setVisibility(View.VISIBLE);
                line_like.setVisibility(View.INVISIBLE);
                setBackgroundAlpha(0.5f);
                // Opens the received-likes and received-collections popup built in showPopwindows.
                popWindows.showAsDropDown(view);
                break;
            case R.id.change:
                // The button's current label, set by the tab or popup entry last chosen, decides
                // which clear endpoint is called. Any other label does nothing.
                switch (change.getText().toString()){
                    case "清空收藏":
                        clearcollection();
                        break;
                    case  "清空点赞":
                        clearlike();
                        break;
                }
                break;
        }
    }
    /**
     * Only the ButterKnife binding is released. rootView is kept and re-bound on the next
     * onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
    /**
     * Asks the server to remove all likes of the current type. The reply arrives as a Bean, and
     * the list on screen is emptied only if requesta sees the success message.
     */
    private void clearlike() {
        Map<String, String> map = new HashMap<>();
        map.put("token", "YOUR_API_TOKEN");
        map.put("uid", uid);
        // Takes type from the field, so the scope follows the most recent tab or popup choice.
        map.put("type", type);
        pressenter.sendMessage(getActivity(), "/appapi/fabulous/clear_del", map, Bean.class);
    }
    /**
     * Same as clearlike, but against the favorites clear endpoint.
     */
    private void clearcollection() {
        Map<String, String> map = new HashMap<>();
        map.put("token", "YOUR_API_TOKEN");
        map.put("uid", uid);
        map.put("type", type);
        pressenter.sendMessage(getActivity(), "/appapi/favorites/clear_del", map, Bean.class);
    }
    /**
     * 显示popwindow
     */
    private void showPopwindow() {
        // Four entries select which of the user's own lists to load, reusing each loader's refresh
        // wiring. Each entry sets "type" and the clear button text for its list.
        View contentView = View.inflate(getActivity(), R.layout.message_popup, null);
        // All four entries come from one shared layout. The second popup inflates its own copy, so
        // the two sets of views are separate.
        TextView article_like = contentView.findViewById(R.id.article_like);
        TextView article_collection = contentView.findViewById(R.id.article_collection);
        TextView video_like = contentView.findViewById(R.id.video_like);
        TextView video_collection = contentView.findViewById(R.id.video_collection);
        article_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each entry resets page to 1 before loading, so the reply replaces the list. It
                // also sets type for a later clear and relabels the first tab and the clear
                // button.
                page = 1;
                type = "1";
                getLikeArticle();
                textLike.setText("点赞文章");
                // Dismissing triggers the dismiss listener below, which restores the window
                // opacity.
                popWindow.dismiss();
                change.setText("清空点赞");
            }
        });
        article_collection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                type = "1";
                textLike.setText("收藏文章");
                getColletArticle();
                popWindow.dismiss();
                change.setText("清空收藏");
            }
        });
        video_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                type = "2";
                textLike.setText("点赞视频");
                getLikeVideo();
                popWindow.dismiss();
                change.setText("清空点赞");
            }
        });
        video_collection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                type = "2";
                textLike.setText("收藏视频");
                getColletVideo();
                popWindow.dismiss();
                change.setText("清空收藏");
            }
        });

        // The last argument makes the popup focusable, so taps outside it or the back key dismiss
        // it.
        popWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        popWindow.setFocusable(true);
        popWindow.setTouchable(true);
        // A non-null background is set together with outside-touchable, so touches outside the
        // popup dismiss it.
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.setOutsideTouchable(true);
        // Undoes the dimming applied before the popup was shown, whether it closed by an entry or
        // an outside tap.
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }
    /**
     * 显示popwindow
     */
    private void showPopwindows() {
        // This popup reuses the same layout, but maps its four entries to received-collection and
        // received-like lists.
        View contentView = View.inflate(getActivity(), R.layout.message_popup, null);
        // Entries here set url and extensionType and then call getbeColletVideo. Unlike the first
        // popup, they leave type and the clear button untouched.
        TextView article_like = contentView.findViewById(R.id.article_like);
        TextView article_collection = contentView.findViewById(R.id.article_collection);
        TextView video_like = contentView.findViewById(R.id.video_like);
        TextView video_collection = contentView.findViewById(R.id.video_collection);
        article_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                textLiked.setText("点赞文章");
                // Type "1" routes clicks on these items to the extension article screen.
                extensionType = "1";
                url = "/appapi/fabulous/my_be_praised_article";
                getbeColletVideo();
                popWindows.dismiss();
            }
        });
        article_collection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                textLiked.setText("被收藏文章");
                extensionType = "1";
                url = "/appapi/favorites/my_be_collect_article";
                getbeColletVideo();
                popWindows.dismiss();
            }
        });
        video_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                textLiked.setText("被点赞视频");
                // Type "2" routes clicks to the extension radio screen.
                extensionType = "2";
                url = "/appapi/fabulous/my_be_praised_article";
                getbeColletVideo();
                popWindows.dismiss();
            }
        });
        video_collection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                textLiked.setText("被收藏视频");
                extensionType = "2";
                url = "/appapi/favorites/my_be_collect_article";
                getbeColletVideo();
                popWindows.dismiss();
            }
        });

        // Built and dismissed the same way as popWindow, with its own opacity restore.
        popWindows = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        popWindows.setFocusable(true);
        popWindows.setTouchable(true);
        popWindows.setBackgroundDrawable(new BitmapDrawable());
        popWindows.setOutsideTouchable(true);
        popWindows.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }
    /**
     * Stops both indicators so a failed refresh or load-more does not leave a spinner, then shows
     * the error. The list and page counter are left unchanged.
     */
    @Override
    public void fail(String error) {
        recy.refreshComplete();
        recy.loadMoreComplete();
        Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
    }
    /**
     * Loads a page of received likes or collections from whichever endpoint url holds. url and
     * extensionType must be set before the call, which every popup entry does. The request map is
     * built before the listener is swapped, but the values are read now, so a later refresh
     * rebuilds them from the current fields.
     */
    private void getbeColletVideo() {
        /*被推广*/
        Map<String,String> map = new HashMap<>();
        map.put("token","YOUR_API_TOKEN");
        map.put("uid",uid);
        // The same extensionType that picks the detail screen is sent as the server-side filter.
        map.put("type",extensionType);
        map.put("page",page+"");
        // As in the other loaders, refresh resets page to 1 and load-more reuses the counter, both
        // calling back into this method.
        recy.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page =1;
                getbeColletVideo();
            }

            @Override
            public void onLoadMore() {
                getbeColletVideo();
            }
        });
        // The reply is parsed as GetExtensionListBean and handled by the extension branch of
        // requesta.
        pressenter.sendMessage(getActivity(),url,map, GetExtensionListBean.class);
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole host activity window. A value of 0.5 dims it while a
        // popup is open, and 1 restores it.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }
}
