package com.cyvolio.fileexplorer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A list that is pulled down from its top: a short pull refreshes it, a long one (where the
 * private folder is on) asks for the private area.
 */
public class RefreshListView extends EditableListView {

    /** Told what a pull asked for. */
    public interface OnRefreshListener {
        void onRefresh();

        void onLoadMore();

        void onPullSync();
    }

    public boolean needsRefresh;
    private OnRefreshListener refreshListener;
    private boolean pullRefreshEnabled = true;
    private boolean pullLoadEnabled;
    private boolean pullPrivateEnabled;
    private String refreshTime = "";
    private float downY = -1;
    private final float pullDistance;

    public RefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pullDistance = 80 * context.getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnabled = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnabled = enable;
    }

    public void setPullPrivateEnable(boolean enable) {
        pullPrivateEnabled = enable;
    }

    public void setRefreshTime(String time) {
        refreshTime = time;
    }

    public String getRefreshTime() {
        return refreshTime;
    }

    /** Refreshes now, as a pull would. */
    public void refresh() {
        needsRefresh = false;
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    /** Drops a pull under way (the screen left). */
    public void pause() {
        downY = -1;
    }

    private boolean atTop() {
        return getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= getPaddingTop());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = atTop() ? event.getY() : -1;
                break;
            case MotionEvent.ACTION_UP:
                if (downY >= 0 && refreshListener != null && !isEditMode()) {
                    float pulled = event.getY() - downY;
                    if (pullPrivateEnabled && pulled > 2 * pullDistance) {
                        refreshListener.onPullSync();
                    } else if (pullRefreshEnabled && pulled > pullDistance) {
                        refresh();
                    }
                } else if (pullLoadEnabled && refreshListener != null && getLastVisiblePosition() == getCount() - 1) {
                    refreshListener.onLoadMore();
                }
                downY = -1;
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }
}
