// Stand-in for the XRecyclerView library (com.jcodecraeer:xrecyclerview; not served by any
// registry): a RecyclerView that calls onLoadMore when the user scrolls a list longer than the
// view to its last item (once, until loadMoreComplete), and onRefresh when the list, resting at
// its top, is pulled down by at least PULL_DP dp and released (once, until refreshComplete).
// No header or footer views.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class XRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    /** How far (in dp) a pull at the top must travel to refresh. */
    private static final int PULL_DP = 50;

    private LoadingListener loadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    /** Y of the ACTION_DOWN that began at the top of the list, or NaN when not armed. */
    private float pullStartY = Float.NaN;

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoadingListener(LoadingListener listener) {
        this.loadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        this.pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        this.loadingMoreEnabled = enabled;
        if (!enabled) {
            loadingMore = false;
        }
    }

    /** Ends a refresh: the next pull can refresh again. */
    public void refreshComplete() {
        refreshing = false;
    }

    /** Ends a load-more: reaching the end can load again. */
    public void loadMoreComplete() {
        loadingMore = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pullStartY = canScrollVertically(-1) ? Float.NaN : ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (!Float.isNaN(pullStartY)
                        && ev.getY() - pullStartY >= PULL_DP * getResources().getDisplayMetrics().density
                        && !canScrollVertically(-1)) {
                    startRefresh();
                }
                pullStartY = Float.NaN;
                break;
            case MotionEvent.ACTION_CANCEL:
                pullStartY = Float.NaN;
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (dy > 0) {
            checkLoadMore();
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            checkLoadMore();
        }
    }

    private void startRefresh() {
        if (pullRefreshEnabled && loadingListener != null && !refreshing && !loadingMore) {
            refreshing = true;
            loadingListener.onRefresh();
        }
    }

    /**
     * Loads more when the last item is shown, the list cannot scroll further down and it is longer
     * than the view (it has been scrolled away from its top).
     */
    private void checkLoadMore() {
        if (!loadingMoreEnabled || loadingListener == null || loadingMore || refreshing) {
            return;
        }
        Adapter<?> adapter = getAdapter();
        if (adapter == null || adapter.getItemCount() == 0 || getChildCount() == 0) {
            return;
        }
        int last = getChildAdapterPosition(getChildAt(getChildCount() - 1));
        for (int i = 0; i < getChildCount(); i++) {
            last = Math.max(last, getChildAdapterPosition(getChildAt(i)));
        }
        if (last >= adapter.getItemCount() - 1 && !canScrollVertically(1) && canScrollVertically(-1)) {
            loadingMore = true;
            loadingListener.onLoadMore();
        }
    }
}
