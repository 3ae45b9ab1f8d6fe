// Stand-in for the pull-to-refresh library (com.handmark.pulltorefresh, not served by a registry),
// written from its callers: a vertical box holding a header, the refreshable view and a footer.
// Pulling the view past its start (or end) shows the header (footer) with the pull label, past its
// height with the release label; letting go there refreshes: the listener is called and the
// indicator shows the refreshing label until onRefreshComplete(). A last-updated label, once set,
// stands under the state label.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH, MANUAL_REFRESH_ONLY;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public enum AnimationStyle { ROTATE, FLIP }

    public enum State { RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING, MANUAL_REFRESHING }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnLastItemVisibleListener {
        void onLastItemVisible();
    }

    /** The indicator at one end: one line of text whose label follows the state. */
    static class LoadingLayout extends TextView implements ILoadingLayout {
        CharSequence pullLabel = "Pull to refresh";
        CharSequence releaseLabel = "Release to refresh";
        CharSequence refreshingLabel = "Loading...";
        CharSequence lastUpdatedLabel;

        LoadingLayout(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            setVisibility(GONE);
        }

        void show(State state, int height) {
            CharSequence label = state == State.RELEASE_TO_REFRESH ? releaseLabel
                    : state == State.PULL_TO_REFRESH ? pullLabel : refreshingLabel;
            // The last-updated label, once set, stands on a second line under the state's label.
            setText(TextUtils.isEmpty(lastUpdatedLabel) ? label : label + "\n" + lastUpdatedLabel);
            getLayoutParams().height = height;
            setVisibility(state == State.RESET ? GONE : VISIBLE);
            requestLayout();
        }

        public void setPullLabel(CharSequence label) { pullLabel = label; }

        public void setRefreshingLabel(CharSequence label) { refreshingLabel = label; }

        public void setReleaseLabel(CharSequence label) { releaseLabel = label; }

        public void setLastUpdatedLabel(CharSequence label) { lastUpdatedLabel = label; }
    }

    /** Sets a label on each of the chosen indicators. */
    static class LoadingLayoutProxy implements ILoadingLayout {
        final List<ILoadingLayout> layouts = new ArrayList<ILoadingLayout>();

        public void setPullLabel(CharSequence label) {
            for (ILoadingLayout l : layouts) l.setPullLabel(label);
        }

        public void setRefreshingLabel(CharSequence label) {
            for (ILoadingLayout l : layouts) l.setRefreshingLabel(label);
        }

        public void setReleaseLabel(CharSequence label) {
            for (ILoadingLayout l : layouts) l.setReleaseLabel(label);
        }

        public void setLastUpdatedLabel(CharSequence label) {
            for (ILoadingLayout l : layouts) l.setLastUpdatedLabel(label);
        }
    }

    private Mode mode = Mode.PULL_FROM_START;
    private State state = State.RESET;
    private boolean fromStart = true;
    private final T refreshableView;
    private final LoadingLayout header;
    private final LoadingLayout footer;
    private final int indicatorHeight;
    private final int touchSlop;
    private float downY;
    private boolean dragging;
    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;

    public PullToRefreshBase(Context context) {
        this(context, (AttributeSet) null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        indicatorHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = new LoadingLayout(context);
        footer = new LoadingLayout(context);
        refreshableView = createRefreshableView(context, attrs);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    public PullToRefreshBase(Context context, Mode mode) {
        this(context);
        this.mode = mode;
    }

    public PullToRefreshBase(Context context, Mode mode, AnimationStyle style) {
        this(context, mode);
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final Mode getMode() {
        return mode;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    public final State getState() {
        return state;
    }

    public final boolean isRefreshing() {
        return state == State.REFRESHING || state == State.MANUAL_REFRESHING;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
        onRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
        onRefreshListener = null;
    }

    public final ILoadingLayout getLoadingLayoutProxy() {
        return getLoadingLayoutProxy(true, true);
    }

    public final ILoadingLayout getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        LoadingLayoutProxy proxy = new LoadingLayoutProxy();
        if (includeStart) proxy.layouts.add(header);
        if (includeEnd) proxy.layouts.add(footer);
        return proxy;
    }

    /** Shows the indicator and refreshes, as a pull would. */
    public final void setRefreshing() {
        setRefreshing(true);
    }

    public final void setRefreshing(boolean doScroll) {
        if (!isRefreshing()) {
            fromStart = mode != Mode.PULL_FROM_END;
            setState(State.MANUAL_REFRESHING, indicatorHeight);
            callRefreshListener();
        }
    }

    public final void onRefreshComplete() {
        if (isRefreshing()) {
            setState(State.RESET, 0);
        }
    }

    private void setState(State newState, int height) {
        state = newState;
        header.show(fromStart ? newState : State.RESET, height);
        footer.show(fromStart ? State.RESET : newState, height);
    }

    private void callRefreshListener() {
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        } else if (onRefreshListener2 != null) {
            if (fromStart) {
                onRefreshListener2.onPullDownToRefresh(this);
            } else {
                onRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }

    /** Whether a pull may start now: the mode allows one and no refresh runs. */
    private boolean canPull() {
        return !isRefreshing() && mode != Mode.DISABLED && mode != Mode.MANUAL_REFRESH_ONLY;
    }

    /** Starts a drag once the finger has moved past the touch slop away from a ready end. */
    private void detectPull(MotionEvent event) {
        float dy = event.getY() - downY;
        if (dy > touchSlop && mode.permitsPullFromStart() && isReadyForPullStart()) {
            fromStart = true;
            dragging = true;
        } else if (-dy > touchSlop && mode.permitsPullFromEnd() && isReadyForPullEnd()) {
            fromStart = false;
            dragging = true;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!canPull()) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            dragging = false;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && !dragging) {
            detectPull(event);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canPull()) {
            return false;
        }
        int pulled = (int) Math.abs(event.getY() - downY) / 2;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Reached only when no child took the touch: the box follows it itself.
                downY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    detectPull(event);
                }
                if (dragging) {
                    setState(pulled >= indicatorHeight ? State.RELEASE_TO_REFRESH : State.PULL_TO_REFRESH, pulled);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (state == State.RELEASE_TO_REFRESH) {
                        setState(State.REFRESHING, indicatorHeight);
                        callRefreshListener();
                    } else {
                        setState(State.RESET, 0);
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
