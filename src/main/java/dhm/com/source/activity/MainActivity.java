/*
 * Acts as the entry screen: initView sends the user to LoginActivity when no uid is stored, and
 * otherwise builds two menu grids from string arrays and connects their adapters. The upper grid
 * is wrapped by RecyclerViewDragDropManager for long-press reordering and removes an item when its
 * delete is tapped. Taps on both grids go through one listener that maps the cell's visible name
 * to a screen in openScreen. The bottom tabs switch between the home layout and a container where
 * MessageFragment is added on first use, and onPause and onDestroy cancel and release the drag
 * manager.
 */
package dhm.com.source.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;

import dhm.com.source.R;
import dhm.com.source.adapter.MenuHeaderRecyclerGridAdapter;
import dhm.com.source.adapter.MenuRecyclerGridAdapter;
import dhm.com.source.base.BaseActivity;
import dhm.com.source.entity.MenuItem;
import dhm.com.source.fragment.MessageFragment;
import dhm.com.source.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Launcher. Without a stored uid it hands over to LoginActivity; otherwise it shows the home page
 * ("我的菜单" with drag, delete and a trailing dash item, and "全部功能") and a message page that
 * hosts MessageFragment, switched by the two bottom tabs.
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.home)
    LinearLayout home;
    @BindView(R.id.message_container)
    FrameLayout messageContainer;
    @BindView(R.id.my_menu)
    RecyclerView myMenu;
    @BindView(R.id.all_menu)
    RecyclerView allMenu;
    @BindView(R.id.tab_home)
    TextView tabHome;
    @BindView(R.id.tab_message)
    TextView tabMessage;
    private String uid;
    private List<MenuItem> mineItems;
    private List<MenuItem> allItems;
    private MenuHeaderRecyclerGridAdapter headerAdapter;
    private MenuRecyclerGridAdapter allAdapter;
    private RecyclerViewDragDropManager dragDropManager;
    private MessageFragment messageFragment;

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        uid = SpUtils.getString(this, "uid");
        // The early return leaves every field below null, which is why onPause and onDestroy check
        // dragDropManager before they use it.
        if (uid == null) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        mineItems = new ArrayList<>();
        // Each name becomes a normal cell of view type 0, and the array order becomes the starting
        // grid order.
        for (String name : getResources().getStringArray(R.array.menu_mine)) {
            mineItems.add(new MenuItem(name, 0));
        }
        // The trailing dash item (view type 1) stays last and cannot be dragged.
        mineItems.add(new MenuItem("", 1));
        allItems = new ArrayList<>();
        for (String name : getResources().getStringArray(R.array.menu_all)) {
            allItems.add(new MenuItem(name, 0));
        }

        // The grid has four columns; for example, seven names plus the dash item fill exactly two
        // rows.
        myMenu.setLayoutManager(new GridLayoutManager(this, 4));
        headerAdapter = new MenuHeaderRecyclerGridAdapter(mineItems, myMenu, true);
        headerAdapter.setOnDeleteClickListener(new MenuHeaderRecyclerGridAdapter.OnDeleteClickListener() {
            @Override
            public void onDeleteClick(View view, MenuItem item, int position) {
                // Removes the item object the adapter hands over rather than using position, then
                // notifyDataSetChanged redraws every cell.
                mineItems.remove(item);
                headerAdapter.notifyDataSetChanged();
            }
        });
        dragDropManager = new RecyclerViewDragDropManager();
        // A drag starts only on a long press; with move-initiation off, an ordinary touch and
        // slide does not begin a drag.
        dragDropManager.setInitiateOnLongPress(true);
        dragDropManager.setInitiateOnMove(false);
        // The manager returns its own wrapper adapter, and the grid must be given this wrapper
        // rather than headerAdapter for drag events to reach the adapter.
        RecyclerView.Adapter wrapped = dragDropManager.createWrappedAdapter(headerAdapter);
        myMenu.setAdapter(wrapped);
        dragDropManager.attachRecyclerView(myMenu);
        addItemClicks(myMenu);

        allMenu.setLayoutManager(new GridLayoutManager(this, 4));
        // The lower grid has no drag and no delete; it only lists every function.
        allAdapter = new MenuRecyclerGridAdapter(allItems);
        allMenu.setAdapter(allAdapter);
        addItemClicks(allMenu);
    }

    @Override
    protected void initData() {

    }

    /**
     * The menu adapters expose no item click, so every cell gets a click listener when it is
     * attached; the cell's name (its desc text) says which screen to open.
     */
    private void addItemClicks(RecyclerView recyclerView) {
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                // The listener is set again each time a recycled cell is attached, so a cell
                // reused for another item opens whatever its current text names.
                view.setOnClickListener(itemClick);
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {

            }
        });
    }

    private final View.OnClickListener itemClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The name is looked up at click time; a cell without a desc view does nothing, and
            // the dash item's empty name matches no entry in openScreen.
            TextView desc = v.findViewById(R.id.desc);
            if (desc != null) {
                openScreen(desc.getText().toString());
            }
        }
    };

    /**
     * Opens the screen of one menu entry with the extras that screen reads; an unknown name (the
     * dash item) does nothing.
     */
    void openScreen(String name) {
        Intent intent = null;
        // Example: a tap on 行业视频 opens IndustryActivity with type "2"; one screen class serves
        // several entries and tells them apart by this extra.
        switch (name) {
            case "全网获客":
                intent = new Intent(this, MapsActivity.class).putExtra("type", "1");
                break;
            case "行业获客":
                intent = new Intent(this, MapsActivity.class).putExtra("type", "2");
                break;
            case "范围获客":
                intent = new Intent(this, MapsActivity.class).putExtra("type", "3");
                break;
            case "客户管理":
                intent = new Intent(this, ManagerActivity.class).putExtra("type", "1");
                break;
            case "行业文章":
                intent = new Intent(this, IndustryActivity.class).putExtra("type", "1");
                break;
            case "行业视频":
                intent = new Intent(this, IndustryActivity.class).putExtra("type", "2");
                break;
            case "行业海报":
                intent = new Intent(this, IndustryActivity.class).putExtra("type", "3");
                break;
            case "文章推广":
                intent = new Intent(this, ExtensionActivity.class).putExtra("type", "1");
                break;
            case "视频推广":
                intent = new Intent(this, ExtensionActivity.class).putExtra("type", "2");
                break;
            case "导出记录":
                intent = new Intent(this, ExportActivity.class);
                break;
            case "我的收藏":
                intent = new Intent(this, CollectionActivity.class);
                break;
            case "我的点赞":
                intent = new Intent(this, LikeActivity.class);
                break;
            case "我的名片":
                // This is the only entry that passes the stored uid along, and its screen gets
                // is_follow as the string "0".
                intent = new Intent(this, MinecardActivity.class).putExtra("uid", uid).putExtra("is_follow", "0");
                break;
            case "销售话术":
                intent = new Intent(this, SpeechcraftActivity.class);
                break;
            case "会员中心":
                intent = new Intent(this, MemberActivity.class);
                break;
            case "设置":
                intent = new Intent(this, SettingActivity.class);
                break;
        }
        // Intent stays null when the name matched no entry.
        if (intent != null) {
            startActivity(intent);
        }
    }

    @OnClick({R.id.tab_home, R.id.tab_message})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tab_home:
                // Each tab sets all five views every time, so tapping the active tab again leaves
                // the same state.
                title.setVisibility(View.VISIBLE);
                home.setVisibility(View.VISIBLE);
                messageContainer.setVisibility(View.GONE);
                tabHome.setTextColor(getResources().getColor(R.color.main));
                tabMessage.setTextColor(getResources().getColor(R.color.text));
                break;
            case R.id.tab_message:
                // MessageFragment carries its own title bar.
                title.setVisibility(View.GONE);
                home.setVisibility(View.GONE);
                messageContainer.setVisibility(View.VISIBLE);
                tabHome.setTextColor(getResources().getColor(R.color.text));
                tabMessage.setTextColor(getResources().getColor(R.color.main));
                // The fragment is added once and then only shown or hidden with its container.
                if (messageFragment == null) {
                    messageFragment = new MessageFragment();
                    getSupportFragmentManager().beginTransaction().add(R.id.message_container, messageFragment).commit();
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        // Guarded because initView returns before creating the manager when the user is sent to
        // login; a drag still in progress is cancelled when the screen pauses.
        if (dragDropManager != null) {
            dragDropManager.cancelDrag();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (dragDropManager != null) {
            // Releases the manager before the activity is destroyed; setting the field to null
            // makes the guard skip any later call.
            dragDropManager.release();
            dragDropManager = null;
        }
        super.onDestroy();
    }
}
