/*
 * Shows a tabbed pager for one content type, taken from the "type" extra, with one
 * ShopHomeFragment per industry the user follows plus a leading tab of its own. initView binds the
 * views, connects the ViewPager to the TabLayout and sends the followed-industry request; requesta
 * takes the reply, rebuilds the two parallel lists tabEntities and fragments, and notifies the
 * adapter. Coming back from EditActivity with request code 200 sends the same request again, so
 * the tabs follow any change made there. The adapter reads both lists directly, so they must keep
 * the same length and order.
 */
package dhm.com.source.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;

import dhm.com.source.R;
import dhm.com.source.base.BaseActivity;
import dhm.com.source.base.Presenter.PressenterImpl;
import dhm.com.source.base.netWork.LoginContract;
import dhm.com.source.entity.GetIndustryFollowBean;
import dhm.com.source.fragment.ShopHomeFragment;
import dhm.com.source.utils.SpUtils;
import dhm.com.source.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IndustryActivity extends BaseActivity  implements LoginContract.IView{

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tab_homefg)
    TabLayout tabHomefg;
    @BindView(R.id.vp_homefg)
    ViewPager vpHomefg;
    @BindView(R.id.shai)
    TextView shai;
    @BindView(R.id.todaa)
    LinearLayout todaa;
    private CategoryPageAdapter pageAdapter;
    private List<Fragment> fragments;
    private List<GetIndustryFollowBean.DataBean> tabEntities;
    private PressenterImpl pressenter;
    /**
     * Starts as "1" but initView replaces it with the intent extra, which is null when the caller
     * sets no "type".
     */
    private String type="1";
    private String uid;

    @Override
    protected int getLayout() {
        return R.layout.activity_industry;
    }

    @Override
    protected void initData() {

        // Picks the title for types 1, 2 and 3; any other value leaves the title as the layout set
        // it.
        switch (type) {
            case "1":
                title.setText("获客文章");
                break;
            case "2":
                title.setText("获客视频");
                break;
            case "3":
                title.setText("行业海报");
                break;
        }
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // sendMessage is given this activity, which answers through requesta and fail, so the
        // presenter is attached before the first request is sent.
        pressenter = new PressenterImpl();
        pressenter.attachView(this);
        type = getIntent().getStringExtra("type");
        uid = SpUtils.getString(IndustryActivity.this, "uid");
        fragments = new ArrayList<>();
        tabEntities = new ArrayList<>();

        // The adapter is set while both lists are still empty, so the pager has no pages until the
        // reply arrives.
        pageAdapter = new CategoryPageAdapter(getSupportFragmentManager());
        vpHomefg.setAdapter(pageAdapter);
        // setupWithViewPager builds the tabs from the adapter's page titles and rebuilds them when
        // the adapter changes, so notifyDataSetChanged in requesta refreshes the tabs too.
        tabHomefg.setupWithViewPager(vpHomefg);

        Map<String, String> s = new HashMap<>();
        s.put("token", "YOUR_API_TOKEN");
        s.put("type",type);//行业类型 1文章 2视频 3海报
        s.put("user_id",uid);//用户id
        pressenter.sendMessage(IndustryActivity.this, "/appapi/information/list_industry_follow", s, GetIndustryFollowBean.class);
    }
    @OnClick({R.id.back, R.id.search,R.id.add,R.id.todaa,R.id.shai})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.search:
                startActivity(new Intent(this, SearchActivity.class));
                break;
            case R.id.add:
                // Request code 200 is the value onActivityResult checks before reloading the tab
                // list.
                Intent intent= new Intent(IndustryActivity.this, EditActivity.class);
                intent.putExtra("industryType", type);
                startActivityForResult(intent,200);
                break;
            case R.id.todaa:
                Intent in = new Intent(IndustryActivity.this, FollowActivity.class);
                in.putExtra("url", "https://www.wenjuan.com/s/UZBZJvjnnE/");
                startActivity(in);
                break;
            case R.id.shai:

                break;
        }
    }

    @Override
    public void requesta(Object obj) {
        if (obj instanceof GetIndustryFollowBean) {
            GetIndustryFollowBean getIndustryFollowBean = (GetIndustryFollowBean) obj;
            if (getIndustryFollowBean.getCode() == 1) {
                // Both lists are cleared and refilled in the same pass, so tabEntities at index i
                // always gives the title for fragments at index i. Example: a reply with two
                // followed industries gives three tabs, the local one at 0 and the two from the
                // reply at 1 and 2.
                tabEntities.clear();
                fragments.clear();
                // The leading tab is built here with industry id 0 and is never part of the server
                // data.
                GetIndustryFollowBean.DataBean d = new GetIndustryFollowBean.DataBean();
                d.setIndustry_name("全部");
                d.setIndustry_id(0);
                tabEntities.add(d);
                tabEntities.addAll(getIndustryFollowBean.getData());
                for (GetIndustryFollowBean.DataBean tabEntity : tabEntities) {
                    fragments.add(new ShopHomeFragment(tabEntity.getIndustry_id(), type));
                }
                pageAdapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked, so the list is fetched again however EditActivity
        // ended, including a cancel.
        if (requestCode == 200) {
            Map<String,String> stringStringMap=new HashMap<>();
            stringStringMap.put("token","YOUR_API_TOKEN");
            stringStringMap.put("type",type);
            stringStringMap.put("user_id",uid);
            pressenter.sendMessage(IndustryActivity.this, "/appapi/information/list_industry_follow", stringStringMap, GetIndustryFollowBean.class);
        }
    }

    @Override
    public void fail(String data) {

    }

    /**
     * Serves pages and titles straight from the activity's lists rather than from a copy, so it
     * must be notified after each rebuild.
     */
    class CategoryPageAdapter extends FragmentPagerAdapter {
        public CategoryPageAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        // The pages follow fragments: a rebuilt list gets new ids, so no old page is reused.
        @Override
        public long getItemId(int position) {
            return System.identityHashCode(fragments.get(position));
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            int index = fragments.indexOf(object);
            return index < 0 ? POSITION_NONE : index;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return StringUtil.preventNull(tabEntities.get(position).getIndustry_name());
        }
    }
}
