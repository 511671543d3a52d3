/*
 * Shows the user's followed industries in a draggable four-column grid and, below it, a second
 * grid of all industries that can be added. initView requests the followed list, and requesta
 * handles every response by the type of bean it receives. A followed-list response builds the
 * first grid and then always requests the full list. A plain Bean with code 1, from an add, delete
 * or reorder, reloads the followed list, which in turn reloads the full list. Drag state lives in
 * fromPosition and toPosition, shared by the drag callback's methods, and the drag callback reads
 * data1 and adapter, which requesta sets.
 */
package dhm.com.source.activity;

import android.os.Vibrator;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import dhm.com.source.R;
import dhm.com.source.adapter.IndustryAdapter;
import dhm.com.source.adapter.IndustryMoreAdapter;
import dhm.com.source.base.BaseActivity;
import dhm.com.source.base.Presenter.PressenterImpl;
import dhm.com.source.base.netWork.LoginContract;
import dhm.com.source.entity.Bean;
import dhm.com.source.entity.GetIndustryBean;
import dhm.com.source.entity.GetIndustryFollowBean;
import dhm.com.source.utils.SpUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditActivity extends BaseActivity implements LoginContract.IView {


    @BindView(R.id.edit)
    RecyclerView mRecyclerView;
    @BindView(R.id.more)
    RecyclerView more;
    /**
     * Replaced by a new instance on each successful followed-list load, so the drag callback and
     * the delete click always work on the most recent one.
     */
    private IndustryAdapter adapter;
    private PressenterImpl pressenter;
    /**
     * Overwritten in initView from the intent and sent as "type" in every request this screen
     * makes.
     */
    String type = "1";
    /**
     * Where the current drag started (set when it starts) and where it is now (set by onMove);
     * clearView sends the whole move from start to drop.
     */
    private int fromPosition;
    private int toPosition;
    /**
     * Followed industries in on-screen order; onMove reorders it in place, and the delete handler
     * and clearView index into it by adapter position, so it must stay in step with the grid.
     */
    private List<GetIndustryFollowBean.DataBean> data1;
    private String uid;

    @Override
    protected int getLayout() {
        return R.layout.activity_edit;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        pressenter = new PressenterImpl();
        pressenter.attachView(this);
        // getStringExtra returns null when the intent has no "industryType" extra, and that null
        // replaces the default "1".
        type = getIntent().getStringExtra("industryType");
        uid = SpUtils.getString(this, "uid");
        Map<String, String> map = new HashMap<>();
        map.put("token", "YOUR_API_TOKEN");
        map.put("type", type);
        map.put("user_id", uid);
        // requesta receives the answer as a GetIndustryFollowBean, which builds the first grid and
        // then asks for the full industry list.
        pressenter.sendMessage(this, "/appapi/information/list_industry_follow", map, GetIndustryFollowBean.class);


    }

    @Override
    public void fail(String s) {

    }


    /**
     * Created with the activity but attached only in requesta, once the followed grid has an
     * adapter; long press starts a drag.
     */
    ItemTouchHelper helper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
        @Override
        public boolean isLongPressDragEnabled() {
            return true;
        }

        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            int dragflag = 0;
            // The grid check must come first because GridLayoutManager is a subclass of
            // LinearLayoutManager; with the branches swapped, grids would only drag up and down.
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                // 设置可上下左右拖动
                dragflag = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            } else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                // 设置为可上下拖动
                dragflag = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            }
            //回调一个返回结果
            return makeMovementFlags(dragflag, 0);
        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
            //获取目标位置 (fromPosition stays where the drag started, for clearView)
            int from = viewHolder.getAdapterPosition();
            toPosition = target.getAdapterPosition();
            //判断from，toPosition
            if (from < toPosition) {
                for (int i = from; i < toPosition; i++) {
                    Collections.swap(data1, i, i + 1);
                }
            } else {
                for (int i = from; i > toPosition; i--) {
                    Collections.swap(data1, i, i - 1);
                }
            }
            // The next onMove starts from the item's new position, so a long drag arrives as a
            // series of short moves while fromPosition keeps the start.
            adapter.notifyItemMoved(from, toPosition);
            return true;
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

        }

        @Override
        public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
            // On return to idle the view holder can be null, so positions are read and the phone
            // vibrates only when a drag or swipe begins.
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                // Setting both to the start means a drop without any onMove leaves them equal.
                fromPosition = toPosition = viewHolder.getAdapterPosition();
                Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                vibrator.vibrate(70);//震动70毫秒
            }
            super.onSelectedChanged(viewHolder, actionState);
        }

        @Override
        public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            int flag = 0;
            // The drag's start and drop positions: a drop with no move gives flag 0 and saves the
            // item at its own place.
            if (toPosition > fromPosition) {
                flag = 1;
            }
            Map<String, String> map = new HashMap<>();
            map.put("token", "YOUR_API_TOKEN");
            map.put("type", type);
            map.put("user_id", uid);
            // After the swaps the dragged item sits at toPosition, so its id and that index are
            // sent; a drag from 0 to 2 sends sort "2" with sort_type "1", while 2 to 0 sends sort
            // "0" with sort_type "0".
            map.put("industry_id", data1.get(toPosition).getIndustry_id() + "");
            map.put("sort", toPosition + "");
            map.put("sort_type", flag + "");

            pressenter.sendMessage(EditActivity.this, "/appapi/information/modify_industry_follow", map, Bean.class);

            // Rebinds every cell so the views match data1 after the drop.
            adapter.notifyDataSetChanged();
        }
    });


    @OnClick({R.id.back})
    public void onViewClicked() {
        finish();
    }

    @Override
    public void requesta(Object ob) {
        if (ob instanceof GetIndustryFollowBean) {
            GetIndustryFollowBean bb = (GetIndustryFollowBean) ob;
            if (bb.getCode() == 1) {
                data1 = bb.getData();
                adapter = new IndustryAdapter(this);
                // Four columns; with the grid manager, getMovementFlags allows dragging in all
                // four directions.
                GridLayoutManager manager = new GridLayoutManager(this, 4);
                manager.setOrientation(LinearLayoutManager.VERTICAL);
                mRecyclerView.setLayoutManager(manager);
                adapter.setdeleteClick(new IndustryAdapter.OnClick() {
                    @Override
                    public void item(int position) {
                        //删除操作
                        Map<String, String> map = new HashMap<>();
                        map.put("token", "YOUR_API_TOKEN");
                        map.put("type", type);
                        map.put("user_id", uid);
                        // The adapter's position indexes data1, which onMove keeps in display
                        // order.
                        map.put("industry_id", data1.get(position).getIndustry_id() + "");
                        pressenter.sendMessage(EditActivity.this, "/appapi/information/del_industry_follow", map, Bean.class);
                    }
                });
                mRecyclerView.setAdapter(adapter);
                // Attaching again to the same RecyclerView on a later reload does nothing, so the
                // callback is not added twice.
                helper.attachToRecyclerView(mRecyclerView);
                adapter.setList(data1);
            }
//            获取所有行业
            Map<String, String> map = new HashMap<>();
            map.put("token", "YOUR_API_TOKEN");
            map.put("type", type);
            map.put("user_id", uid);
            // Runs even when the followed-list code is not 1, so the full list is still shown.
            pressenter.sendMessage(this, "/appapi/information/industry_list", map, GetIndustryBean.class);
        } else if (ob instanceof GetIndustryBean) {
            GetIndustryBean bb = (GetIndustryBean) ob;
            if (bb.getCode() == 1) {
                more.setVisibility(View.VISIBLE);
                GridLayoutManager manager = new GridLayoutManager(this, 4);
                manager.setOrientation(LinearLayoutManager.VERTICAL);
                more.setLayoutManager(manager);
                IndustryMoreAdapter adapter = new IndustryMoreAdapter(this);
                adapter.setdeleteClick(new IndustryMoreAdapter.OnClick() {
                    @Override
                    public void item(int position) {

                        Map<String, String> map = new HashMap<>();
                        map.put("token", "YOUR_API_TOKEN");
                        map.put("type", type);
                        map.put("user_id", uid);
                        // Reads from this response's list, captured by the click handler, so a
                        // later reload does not change which entry a position points to.
                        map.put("industry_id", bb.getData().get(position).getCatId() + "");
                        map.put("industry_name", bb.getData().get(position).getCatName() + "");
                        pressenter.sendMessage(EditActivity.this, "/appapi/information/add_industry_follow", map, Bean.class);
                    }
                });
                more.setAdapter(adapter);
                adapter.setList(bb.getData());
            }else {
                // Any code other than 1 hides the full-list grid instead of leaving old entries
                // visible.
                more.setVisibility(View.GONE);
            }
        } else if(ob instanceof Bean){
            Bean b=(Bean)ob;
            // Success of any add, delete or reorder refetches the followed list, and that response
            // refetches the full list too.
            if (b.getCode()==1){
                //添加,删除成功刷新
                Map<String, String> map = new HashMap<>();
                map.put("token", "YOUR_API_TOKEN");
                map.put("type", type);
                map.put("user_id", uid);
                pressenter.sendMessage(this, "/appapi/information/list_industry_follow", map, GetIndustryFollowBean.class);
            }

        }
    }
}
