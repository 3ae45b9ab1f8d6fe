/*
 * Scroll view with a pull-down header region at scroll offsets 0 to range: setRange with closed
 * scrolls to range, and open animates to 0. onInterceptTouchEvent resets per-gesture state on DOWN
 * and yields horizontal drags to children. onTouchEvent turns a downward drag at the very top into
 * overscroll at a fifth of the finger travel and reports trigger state to the refresh listener. On
 * release the view animates back, opens, closes or toggles. Every animation drives setT through
 * ObjectAnimator's "t" property, and a new one never starts while another runs.
 */
package com.cyvolio.downloadprovider.homepage.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.ScrollView;

import com.cyvolio.downloadprovider.util.DebugLog;
import com.cyvolio.downloadprovider.util.ScreenUtil;

public class PullLayout extends ScrollView {
    private RefreshListener refreshListener;
    OnScrollListener onScrollListener;
    private AnimateListener animateListener;
    /**
     * Set once a pull passes the upper trigger threshold; decides whether onRelease fires on UP.
     */
    private boolean isTriggerRefresh = false;
    /**
     * First pull delta of the current pull, or -1 before one; trigger ratios are measured from it.
     */
    private float lastTriggerY = -1;
    private float lastY = -1;
    /**
     * Finger travel below lastY while at the top. 0 means the last MOVE happened with content
     * scrolled, and it starts at -1 so it is non-zero before any MOVE.
     */
    private float detalY = -1.0F;
    private float xDistance;
    private float yDistance;
    private float xLast;
    private float yLast;
    private boolean isChangeDistance = false;
    Handler handler;
    private ObjectAnimator animator;
    /**
     * Scroll offset of the closed position; offsets below it expose the header.
     */
    private int range;
    Status status;
    private Context mContext;
    /**
     * Once set, onTouchEvent ignores everything but DOWN until the next DOWN reaches
     * onInterceptTouchEvent and clears it.
     */
    private boolean isActionCancel;
    boolean isAutoAnimate = false;
    /**
     * While false, onScrollChanged lets the view rest inside the header region only at exactly
     * range.
     */
    boolean isTouchOrRunning;
    int lastScrollY;

    public PullLayout(Context context) {
        super(context);
        this.handler = new ScrollHandler(this);
        this.mContext = context;
    }

    public PullLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.handler = new ScrollHandler(this);
        this.mContext = context;
    }

    public PullLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.handler = new ScrollHandler(this);
        this.mContext = context;
    }

    protected void onFinishInflate() {
        super.onFinishInflate();
        this.setVerticalScrollBarEnabled(false);
    }

    /**
     * Returning 0 keeps ScrollView from scrolling on its own to bring a focused child's rectangle
     * on screen, so only touches and the animations move the header.
     */
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        return 0;
    }

    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean flag = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                yDistance = xDistance = 0.0F;
                isChangeDistance = false;
                xLast = event.getX();
                yLast = event.getY();
                break;
            // When the gesture has moved more horizontally than vertically, the event is left to
            // the children.
            case MotionEvent.ACTION_MOVE:
                isChangeDistance = true;
                float currentX = event.getX();
                float currentY = event.getY();
                xDistance += Math.abs(currentX - xLast);
                yDistance += Math.abs(currentY - yLast);
                xLast = currentX;
                yLast = currentY;
                if (xDistance > yDistance) {
                    return false;
                }
                break;
        }
        // Pull tracking restarts on every DOWN. A horizontal MOVE returns early above and never
        // reaches the superclass.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isTriggerRefresh = false;
                lastTriggerY = -1;
                isActionCancel = false;
                isTouchOrRunning = true;
                lastY = event.getY();
                break;
        }
        flag = super.onInterceptTouchEvent(event);
        return flag;
    }

    public boolean onTouchEvent(MotionEvent event) {
        boolean flag = false;

        if (onScrollListener != null) {
            // lastScrollY keeps the offset reported to the listener, taken before this event is
            // handled.
            onScrollListener.onScroll(lastScrollY = getScrollY());
        }

        // 判断是否手指落下的时候，还有动画惯性，默认造成取消手势的滑动
        if (animator != null && animator.isRunning()) {
            event.setAction(MotionEvent.ACTION_UP);
            isActionCancel = true;
        }

        // Action 0 is ACTION_DOWN. An event rewritten to UP just above is stopped here as well, so
        // the UP branch below does not run for it.
        if (isActionCancel && event.getAction() != 0)
            return false;

        // 非主触点默认取消手势的滑动
        if (event.getActionIndex() != 0) {
            // This rewrite comes after the cancel check, so the UP branch below still runs for
            // this event. With the content scrolled past the header, the event is left alone.
            if (getScrollY() < range) {
                event.setAction(MotionEvent.ACTION_UP);
                isActionCancel = true;
            }
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // 重新滚动恢复
                handler.sendMessageDelayed(handler.obtainMessage(), 20L);
                isTouchOrRunning = false;
                if (isTriggerRefresh && refreshListener != null) {
                    refreshListener.onRelease();
                }
                isTriggerRefresh = false;
                lastTriggerY = -1;

                // A release inside the header region always consumes the event and starts at most
                // one animation.
                if (getScrollY() < range) {
                    // A release after pulling at the top snaps the overscroll back. Otherwise
                    // position decides: with range 400, scrollY below 100 opens, above 300 closes,
                    // and 100 to 300 toggles by status.
                    if (detalY != 0) {
                        reset();
                    } else {

                        if (getScrollY() < range / 4) {
                            DebugLog.debug("PullLayout", "open()");
                            PullLayout.this.open();
                        } else if (getScrollY() > range * 3 / 4) {
                            DebugLog.debug("PullLayout", "close()");
                            PullLayout.this.close();
                        } else {
                            DebugLog.debug("PullLayout", "toggle()");
                            PullLayout.this.toggle();
                        }
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                isTouchOrRunning = true;
                // While content is scrolled, lastY follows the finger, so the pull distance is
                // measured from where the top was reached.
                if (getScrollY() != 0) {
                    detalY = 0;
                    lastY = event.getY();
                } else {
                    detalY = event.getY() - lastY;
                    if (lastTriggerY == -1) {
                        lastTriggerY = detalY;
                    }
                    if (detalY > 0) {
                        // Progress since the first delta as a share of screen height. With a 2000
                        // px screen, 400 px gives 0.2 and triggers, under 100 px untriggers, and
                        // between 100 and 300 px the state is kept.
                        double f = (detalY - lastTriggerY)
                                / ScreenUtil.getScreenHeight();
                        if (f > 0.15) {
                            isTriggerRefresh = true;
                            if (refreshListener != null)
                                refreshListener.onTriggered();
                        } else if (f < 0.05) {
                            isTriggerRefresh = false;
                            if (refreshListener != null)
                                refreshListener.onUntriggered();
                        }
                        // A 300 px pull gives setT(-60). The cast comes before the division, so
                        // content overscrolls by a fifth of the travel, and returning true keeps
                        // the superclass from scrolling as well.
                        setT((int) (-detalY) / 5);
                        return true;
                    }
                }
                break;
        }
        flag = super.onTouchEvent(event);
        return flag;
    }

    /**
     * Within this file status is set only here, so toggle follows the last call to this method.
     */
    public void setRange(int range, boolean closed) {
        this.range = range;
        if (closed) {
            this.status = Status.Close;
            this.scrollTo(0, this.range);
        } else {
            this.status = Status.Open;
        }
    }

    public int getRange() {
        return this.range;
    }

    public enum Status {
        Open, Close
    }

    /**
     * onTriggered fires on each pull MOVE above the upper threshold and onUntriggered on each one
     * below the lower, so both repeat; onRelease fires on UP only while triggered.
     */
    public interface RefreshListener {
        public abstract void onTriggered();

        public abstract void onUntriggered();

        public abstract void onRelease();
    }

    /**
     * onPullProgress comes from onScrollChanged inside the header region, and onPullBack comes
     * from setT for overscroll.
     */
    public interface AnimateListener {
        public abstract void onPullProgress(int scrollY, int range);

        public abstract void onPullBack(int scrollY, int range);
    }

    public interface OnScrollListener {
        public abstract void onScroll(int scrollY);
    }

    protected void onScrollChanged(int newX, int newY, int oldX, int oldY) {
        super.onScrollChanged(newX, newY, oldX, oldY);
        // Inside the header region the offset is reported while touching or running, and at
        // exactly range. Any other stop there is pushed back to range, which calls this method
        // again with newY equal to range.
        if (newY <= range) {
            if (isTouchOrRunning || newY == range) {
                if (animateListener != null) {
                    animateListener.onPullProgress(newY, range);
                }
            } else {
                scrollTo(0, range);
            }
        }
    }

    /**
     * Setter behind the "t" property that every ObjectAnimator here animates; onPullBack is
     * reported only for overscroll, a val of 0 or below.
     */
    public void setT(int val) {
        this.scrollTo(0, val);

        if (val <= 0 && animateListener != null) {
            animateListener.onPullBack(val, range);
        }
    }

    public void toggle() {
        if (this.isOpen()) {
            this.close();
        } else {
            this.open();
        }
    }

    public boolean isOpen() {
        return this.status == Status.Open;
    }

    private void reset() {
        // Animates from the overscroll set during the pull, -detalY/5, back to 0 in 150 ms.
        if (this.animator == null || !this.animator.isRunning()) {
            this.animator = ObjectAnimator.ofInt(this, "t", new int[]{(int)
                    (-detalY) / 5, 0});
            this.animator
                    .addListener(new ResetAnimatorListener(this));
            this.animator.setDuration(150L);
            this.animator.start();
        }
    }

    public void close() {
        if (this.animator == null || !this.animator.isRunning()) {
            // Runs from the current offset to range over 250 ms.
            this.animator = ObjectAnimator.ofInt(this, "t", new int[]{this
                    .getScrollY(), this.range});
            this.animator.setInterpolator(new DecelerateInterpolator());
            this.animator
                    .addListener(new CloseAnimatorListener(this));
            this.animator.setDuration(250L);
            this.animator.start();
        }
    }

    public void open() {
        if (this.animator == null || !this.animator.isRunning()) {
            // Three keyframes overshoot into overscroll before settling: from scrollY 220 the path
            // is 220, -100, 0 over 400 ms.
            this.animator = ObjectAnimator.ofInt(this, "t", new int[]{this
                   .getScrollY(), (int) (-getScrollY() / 2.2f), 0});
            this.animator.setInterpolator(new DecelerateInterpolator());
            this.animator.addListener(new OpenAnimatorListener(this));
            this.animator.setDuration(400L);
            this.animator.start();
        }
    }

    public void setScrollTopRefreshListener(
            RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setScrollAnimateListener(
            AnimateListener animateListener) {
        this.animateListener = animateListener;
    }

    public void setSearchScrollListener(OnScrollListener listener) {
        this.onScrollListener = listener;
    }

    public boolean isInAutoAnimate() {
        return isAutoAnimate;
    }
}
