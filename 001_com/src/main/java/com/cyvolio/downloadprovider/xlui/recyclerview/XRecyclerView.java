package com.cyvolio.downloadprovider.xlui.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * A RecyclerView that asks its listener for more rows when the last one comes into view
 * (onLoadMore, until loadMoreComplete) and for fresh rows when pulled down at the top or told to
 * refresh() (onRefresh, until refreshComplete). Either can be switched off.
 */
public class XRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    public boolean refreshing = false;
    public boolean loadingMore = false;
    public boolean isRefreshing = false;
    public boolean isLoadingMore = false;

    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private LoadingListener listener;
    private float downY = -1f;
    private final int pullDistance;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pullDistance = ViewConfiguration.get(context).getScaledTouchSlop() * 6;
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if (dy > 0) {
                    checkLoadMore();
                }
            }
        });
    }

    public void setLoadingListener(LoadingListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        this.pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        this.loadingMoreEnabled = enabled;
        if (!enabled) {
            setLoadingMore(false);
        }
    }

    private void setRefreshing(boolean on) {
        refreshing = on;
        isRefreshing = on;
    }

    private void setLoadingMore(boolean on) {
        loadingMore = on;
        isLoadingMore = on;
    }

    /** Refreshes as a pull would. */
    public void refresh() {
        if (pullRefreshEnabled && listener != null && !refreshing) {
            setRefreshing(true);
            listener.onRefresh();
        }
    }

    public void refreshComplete() {
        setRefreshing(false);
    }

    public void loadMoreComplete() {
        setLoadingMore(false);
    }

    void checkLoadMore() {
        if (!loadingMoreEnabled || listener == null || loadingMore || refreshing) {
            return;
        }
        LayoutManager lm = getLayoutManager();
        if (!(lm instanceof LinearLayoutManager) || lm.getItemCount() == 0) {
            return;
        }
        int last = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        if (last >= lm.getItemCount() - 1) {
            setLoadingMore(true);
            listener.onLoadMore();
        }
    }

    private boolean atTop() {
        return !canScrollVertically(-1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = atTop() ? e.getY() : -1f;
                break;
            case MotionEvent.ACTION_MOVE:
                if (downY < 0 && atTop()) {
                    downY = e.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (downY >= 0 && atTop() && e.getY() - downY > pullDistance) {
                    refresh();
                }
                downY = -1f;
                break;
            case MotionEvent.ACTION_CANCEL:
                downY = -1f;
                break;
            default:
                break;
        }
        return super.onTouchEvent(e);
    }
}
