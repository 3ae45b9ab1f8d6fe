package com.cyvolio.zxpulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The app's own pull-to-refresh box, built on the pull-to-refresh library's box: its callers start
 * a refresh with {@link #k()}, ask {@link #i()} whether one runs and end it with
 * {@code a(State.RESET)}; the listener {@link d} is told when a refresh starts.
 */
public abstract class PullToRefreshBase<T extends View> extends com.handmark.pulltorefresh.library.PullToRefreshBase<T> {

    /** Told when a refresh starts, by a pull or by {@link #k()}. */
    public interface d<V extends View> {
        void a();
    }

    public PullToRefreshBase(Context context) {
        super(context);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setOnRefreshListener(final d<T> listener) {
        setOnRefreshListener(new OnRefreshListener<T>() {
            @Override
            public void onRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<T> refreshView) {
                listener.a();
            }
        });
    }

    /** The box draws no over-scroll of its own, so there is nothing to switch. */
    public final void setPullToRefreshOverScrollEnabled(boolean enabled) {
    }

    /** Whether a refresh is running. */
    public final boolean i() {
        return isRefreshing();
    }

    /** Starts a refresh as a pull would: the indicator shows and the listener is told. */
    public final void k() {
        setRefreshing(true);
    }

    /** Moves to the given state: RESET ends a running refresh, a refreshing state starts one. */
    public final void a(State state) {
        if (state == State.RESET) {
            onRefreshComplete();
        } else if (state == State.REFRESHING || state == State.MANUAL_REFRESHING) {
            setRefreshing(true);
        }
    }
}
