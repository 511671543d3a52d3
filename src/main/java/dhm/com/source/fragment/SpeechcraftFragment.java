/*
 * Shows the paged entries of one category, with pull-to-refresh and load-more from XRecyclerView,
 * and lets the user copy an entry's text, delete it, or open a screen to add one. initView reads
 * cat_id from the arguments, attaches the fragment to the presenter, wires the add button and
 * loading listener, and initData requests page 1. requesta handles both list replies and delete
 * replies; a successful delete reloads from page 1. The page field works as in the other list: 1
 * rebuilds, and each successful list reply advances it.
 */
package dhm.com.source.fragment;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import dhm.com.source.R;
import dhm.com.source.activity.AddspeechcraftActivity;
import dhm.com.source.adapter.SpeechcraftAdapter;
import dhm.com.source.base.BaseFragment;
import dhm.com.source.base.Presenter.PressenterImpl;
import dhm.com.source.base.netWork.LoginContract;
import dhm.com.source.entity.Bean;
import dhm.com.source.entity.SpeechcraftListBean;
import dhm.com.source.utils.SpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("ValidFragment")
public class SpeechcraftFragment extends BaseFragment implements LoginContract.IView {
    /**
     * Bound in onCreateView; XRecyclerView supplies its own refresh and load-more gestures here.
     */
    @BindView(R.id.recy)
    XRecyclerView recy;
    Unbinder unbinder;
    @BindView(R.id.add)
    TextView add;
    private View rootView;
    private String uid;
    private int page = 1;
    private PressenterImpl pressenter;
    /**
     * Sent with every list request and passed as a string extra to the add screen.
     */
    private int cat_id;
    private SpeechcraftAdapter adapter;
    /**
     * First page's items, with later pages appended; delete lookups use this list so positions
     * past the first page still match.
     */
    private List<SpeechcraftListBean.DataBean> listBeanData;

    /**
     * cat_id selects which category is listed and is also passed on when adding a new entry. It
     * is kept in the arguments, so a page that the system recreates through the empty
     * constructor gets it back.
     */
    public SpeechcraftFragment() {
    }

    public SpeechcraftFragment(int cat_id) {
        Bundle args = new Bundle();
        args.putInt("cat_id", cat_id);
        setArguments(args);
    }

    @Override
    protected void initView() {
        // getInt returns 0 when no cat_id was stored.
        cat_id = getArguments().getInt("cat_id");
        pressenter = new PressenterImpl();
        pressenter.attachView(this);
        uid = SpUtils.getString(getActivity(), "uid");
        LinearLayoutManager manager=new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), AddspeechcraftActivity.class);
                intent.putExtra("cat_id", cat_id+"");
                intent.putExtra("type", "3");
                getActivity().startActivity(intent);
            }
        });
        recy.setLayoutManager(manager);
        // Both gestures end in getdata; refresh first resets page so the reply rebuilds the
        // adapter.
        recy.setLoadingMoreEnabled(true);
        recy.setPullRefreshEnabled(true);
        recy.setLoadingListener(new XRecyclerView.LoadingListener() {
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
        initData();
    }

    /**
     * Always sends cat_id with page; for example cat_id 4 on page 2 sends cat_id "4" and page "2",
     * parsed as SpeechcraftListBean.
     */
    private void getdata() {
        Map<String, String> params = new HashMap();
        params.put("token", "YOUR_API_TOKEN");
        params.put("uid", uid);
        params.put("cat_id", cat_id + "");
        params.put("page", page + "");
        pressenter.sendMessage(getActivity(), "/appapi/speechcraft/speechcraft_list", params, SpeechcraftListBean.class);
    }

    @Override
    protected void initData() {
        isLoad = false;
        // Resets paging so the reply builds a fresh adapter.
        page = 1;
        getdata();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_speechcraft;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates once and reuses rootView, binding again on each call because onDestroyView
        // unbinds.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_speechcraft, container, false);
        }
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void requesta(Object t) {
        if (t instanceof SpeechcraftListBean) {
            final SpeechcraftListBean bean = (SpeechcraftListBean) t;
            if (bean.getCode() == 1) {
                if(page==1){
                    recy.setVisibility(View.VISIBLE);
                    listBeanData = bean.getData();
                    adapter = new SpeechcraftAdapter(getActivity());
                    // This callback sends a delete request for the tapped entry's speechcraft_id;
                    // the reply arrives as a Bean.
                    adapter.setaddClick(new SpeechcraftAdapter.OnIntentClick() {
                        @Override
                        public void item(int position) {
                            Map<String, String> params = new HashMap();
                            params.put("token", "YOUR_API_TOKEN");
                            params.put("uid", uid);
                            params.put("speechcraft_id", listBeanData.get(position).getSpeechcraft_id() + "");
                            pressenter.sendMessage(getActivity(), "/appapi/speechcraft/del", params, Bean.class);
                        }
                    });
                    // This callback copies the tapped entry's content to the clipboard as plain
                    // text with no label.
                    adapter.setdeleteClick(new SpeechcraftAdapter.OnClick() {
                        @Override
                        public void item(int position) {
                            ClipboardManager myClipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData data = ClipData.newPlainText(null, bean.getData().get(position).getContent());
                            myClipboard.setPrimaryClip(data);
                            Toast.makeText(getActivity(), "复制成功", Toast.LENGTH_SHORT).show();
                        }
                    });
                    recy.setAdapter(adapter);
                }else{
                    listBeanData.addAll(bean.getData());
                }
                // The adapter always receives the whole accumulated list.
                adapter.setList(listBeanData);
                // Advanced only on success, so a failed load-more retries the same page.
                page++;
            }  else{
                // An error code on page 1 hides the list; no message is shown for it here.
                if(page==1){
                    recy.setVisibility(View.GONE );
                }
            }
            // Both indicators are finished after any list reply, success or not.
            recy.refreshComplete();
            recy.loadMoreComplete();
        } else if (t instanceof Bean) {
            // Delete reply: its message is always shown, and on success the list is reloaded from
            // page 1 so the removed entry disappears.
            final Bean bean = (Bean) t;
            Toast.makeText(getActivity(), bean.getMessage(), Toast.LENGTH_SHORT).show();
            if (bean.getCode() == 1) {
                page = 1;
                getdata();
            }
        }
    }

    @Override
    public void fail(String msg) {
        recy.refreshComplete();
        recy.loadMoreComplete();
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroyView() {
        // rootView is kept, so a later onCreateView reuses it and binds again.
        super.onDestroyView();
        unbinder.unbind();
    }

}
