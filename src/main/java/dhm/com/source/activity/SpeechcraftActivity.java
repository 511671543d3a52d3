/*
 * Shows sales scripts grouped by category, with one pager tab per category, and a second mode that
 * lists the same categories for deleting, renaming or adding. Each category reload refills two
 * parallel lists, tabEntities and fragments, which drive the pager, and builds catList from them
 * for the management list. Any successful Bean reply, such as a category delete, triggers another
 * reload, so both views are always rebuilt from the server's list and never patched locally. The
 * manage button only toggles which of the two views is visible.
 */
package dhm.com.source.activity;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;

import dhm.com.source.R;
import dhm.com.source.adapter.SpeechcraftListAdapter;
import dhm.com.source.base.BaseActivity;
import dhm.com.source.base.Presenter.PressenterImpl;
import dhm.com.source.base.netWork.LoginContract;
import dhm.com.source.entity.Bean;
import dhm.com.source.entity.CatLListBean;
import dhm.com.source.fragment.SpeechcraftFragment;
import dhm.com.source.utils.SpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sales scripts: one tab per script category, each a SpeechcraftFragment(cat_id). "管理" switches
 * to the category list (SpeechcraftListAdapter: delete icon, long press to rename, last row to
 * add). The categories are reloaded in onResume, so changes made on AddspeechcraftActivity show on
 * return.
 */
public class SpeechcraftActivity extends BaseActivity implements LoginContract.IView {

    @BindView(R.id.manage)
    TextView manage;
    @BindView(R.id.tab_speech)
    TabLayout tabSpeech;
    @BindView(R.id.vp_speech)
    ViewPager vpSpeech;
    @BindView(R.id.cat_recy)
    RecyclerView catRecy;
    private PressenterImpl pressenter;
    private String uid;
    private List<Fragment> fragments;
    /**
     * Categories from the last successful reload, in server order; index i gives the title and id
     * of the page whose fragment is fragments.get(i).
     */
    private List<CatLListBean.DataBean> tabEntities;
    /**
     * The categories plus a trailing add row, as SpeechcraftListAdapter expects.
     */
    private List<CatLListBean.DataBean> catList;
    private CategoryPageAdapter pageAdapter;
    private SpeechcraftListAdapter listAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_speechcraft;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        pressenter = new PressenterImpl();
        pressenter.attachView(this);
        uid = SpUtils.getString(this, "uid");
        fragments = new ArrayList<>();
        tabEntities = new ArrayList<>();
        catList = new ArrayList<>();
        pageAdapter = new CategoryPageAdapter(getSupportFragmentManager());
        vpSpeech.setAdapter(pageAdapter);
        tabSpeech.setupWithViewPager(vpSpeech);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        catRecy.setLayoutManager(manager);
        listAdapter = new SpeechcraftListAdapter(this);
        listAdapter.setdeleteClick(new SpeechcraftListAdapter.OnClick() {
            // The position indexes catList, whose first n rows match the n categories, so a
            // category row maps straight to its cat_id.
            @Override
            public void item(int position) {
                Map<String, String> map = new HashMap<>();
                map.put("token", "YOUR_API_TOKEN");
                map.put("uid", uid);
                map.put("cat_id", catList.get(position).getCat_id() + "");
                // A successful delete comes back as a Bean, and requesta then reloads the
                // categories.
                pressenter.sendMessage(SpeechcraftActivity.this, "/appapi/speechcraft/cat_del", map, Bean.class);
            }
        });
        catRecy.setAdapter(listAdapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so categories added or renamed elsewhere replace the
        // current tabs.
        getCats();
    }

    private void getCats() {
        Map<String, String> map = new HashMap<>();
        map.put("token", "YOUR_API_TOKEN");
        map.put("uid", uid);
        pressenter.sendMessage(this, "/appapi/speechcraft/cat_list", map, CatLListBean.class);
    }

    @OnClick({R.id.back, R.id.manage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.manage:
                // Switches between the script tabs and the category list.
                if (catRecy.getVisibility() == View.VISIBLE) {
                    catRecy.setVisibility(View.GONE);
                    tabSpeech.setVisibility(View.VISIBLE);
                    vpSpeech.setVisibility(View.VISIBLE);
                    manage.setText("管理");
                } else {
                    catRecy.setVisibility(View.VISIBLE);
                    tabSpeech.setVisibility(View.GONE);
                    vpSpeech.setVisibility(View.GONE);
                    manage.setText("完成");
                }
                break;
        }
    }

    @Override
    public void requesta(Object data) {
        if (data instanceof CatLListBean) {
            CatLListBean bean = (CatLListBean) data;
            if (bean.getCode() == 1) {
                // Both lists are cleared together so they stay the same length, which getItem,
                // getItemId and getPageTitle rely on.
                tabEntities.clear();
                fragments.clear();
                // A null data block leaves zero tabs, and catList then holds only the add row.
                if (bean.getData() != null) {
                    tabEntities.addAll(bean.getData());
                }
                for (CatLListBean.DataBean tabEntity : tabEntities) {
                    // One fragment per category, keyed by its cat_id, in the same order as
                    // tabEntities.
                    fragments.add(new SpeechcraftFragment(tabEntity.getCat_id()));
                }
                pageAdapter.notifyDataSetChanged();
                // A copy, so the add row appended next shows only in the management list and never
                // becomes a tab; with 2 categories, the pager has 2 pages and the list has 3 rows,
                // the add row at index 2.
                catList = new ArrayList<>(tabEntities);
                // The add row sets only a name, and its other fields keep their defaults.
                CatLListBean.DataBean add = new CatLListBean.DataBean();
                add.setCat_name("+ 添加分类");
                catList.add(add);
                listAdapter.setList(catList);
            }
        } else if (data instanceof Bean) {
            Bean bean = (Bean) data;
            Toast.makeText(this, bean.getMessage(), Toast.LENGTH_SHORT).show();
            if (bean.getCode() == 1) {
                // Any successful Bean reply triggers a reload, and on failure the shown message is
                // the only feedback.
                getCats();
            }
        }
    }

    @Override
    public void fail(String error) {

    }

    /**
     * Pages come from fragments/tabEntities (same size and order). POSITION_NONE and an item id
     * equal to cat_id make a reload rebuild the pages.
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

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Every page is reported as gone on notifyDataSetChanged, so the pager asks for all
            // pages again, even when a category keeps its position.
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public long getItemId(int position) {
            // FragmentPagerAdapter names each page's fragment by this id, so with categories 5 and
            // 9 the pages are tied to ids 5 and 9 rather than to positions 0 and 1.
            return tabEntities.get(position).getCat_id();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return tabEntities.get(position).getCat_name();
        }
    }
}
