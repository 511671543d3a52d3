// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout; not served by any registry):
// a FrameLayout around one content view (usually a RecyclerView; inflate it from XML with that
// child and no custom attributes). Pulling the content down by at least PULL_DP dp while it rests
// at its top and releasing calls onRefresh; scrolling a RecyclerView inside it to its end, or
// pulling up by PULL_DP dp while the content rests at its bottom, calls onLoadMore. Each fires
// once until finishRefresh / finishLoadMore. No header or footer views.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int PULL_DP = 50;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshing;
    private boolean loading;
    private float downY = Float.NaN;
    private boolean downAtTop;
    private boolean downAtBottom;
    private RecyclerView watchedList;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
            if (dy > 0) {
                checkListEnd(rv);
            }
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView rv, int state) {
            if (state == RecyclerView.SCROLL_STATE_IDLE) {
                checkListEnd(rv);
            }
        }
    };

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
        return this;
    }

    public RefreshLayout finishRefresh() {
        refreshing = false;
        return this;
    }

    public RefreshLayout finishLoadMore() {
        loading = false;
        return this;
    }

    /** Starts a refresh as if the user had pulled; false when one is already running. */
    public boolean autoRefresh() {
        if (refreshListener == null || refreshing || loading) {
            return false;
        }
        refreshing = true;
        refreshListener.onRefresh(this);
        return true;
    }

    /** Starts a load-more as if the list had reached its end; false when one is already running. */
    public boolean autoLoadMore() {
        if (loadMoreListener == null || refreshing || loading) {
            return false;
        }
        loading = true;
        loadMoreListener.onLoadMore(this);
        return true;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (watchedList == null) {
            watchedList = findList(child);
            if (watchedList != null) {
                watchedList.addOnScrollListener(scrollListener);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                downAtTop = content == null || !content.canScrollVertically(-1);
                downAtBottom = content == null || !content.canScrollVertically(1);
                break;
            case MotionEvent.ACTION_UP:
                if (!Float.isNaN(downY)) {
                    float pull = PULL_DP * getResources().getDisplayMetrics().density;
                    float dy = ev.getY() - downY;
                    if (downAtTop && dy >= pull) {
                        autoRefresh();
                    } else if (downAtBottom && -dy >= pull) {
                        autoLoadMore();
                    }
                }
                downY = Float.NaN;
                break;
            case MotionEvent.ACTION_CANCEL:
                downY = Float.NaN;
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /** A list longer than its view that shows its last item loads more. */
    private void checkListEnd(RecyclerView rv) {
        if (!rv.canScrollVertically(1) && rv.canScrollVertically(-1)) {
            autoLoadMore();
        }
    }

    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
