package com.cyvolio.downloadprovider.app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Its children side by side as full-width pages, one shown at a time. A horizontal fling or drag
 * past half a page moves to the next page; snapToScreen scrolls there, setToScreen jumps. The
 * listener hears each new page. Scrolling by touch can be switched off.
 */
public class ScrollLayout extends ViewGroup {

    /** Told when another page became the current one. */
    public interface OnScreenChangeListener {
        void onScreenChanged(int page);
    }

    private static final int SNAP_VELOCITY = 600;

    private final Scroller scroller;
    private VelocityTracker velocityTracker;
    private final int touchSlop;
    private int currentScreen = 0;
    private float lastMotionX;
    private float downX;
    private boolean dragging = false;
    private boolean scrollEnabled = true;
    private OnScreenChangeListener listener;

    public ScrollLayout(Context context) {
        this(context, null);
    }

    public ScrollLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
            height = Math.max(height, getChildAt(i).getMeasuredHeight());
        }
        // Wrapping its content, the layout is as tall as its tallest page.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                child.layout(left, 0, left + width, child.getMeasuredHeight());
                left += width;
            }
        }
        scrollTo(currentScreen * width, 0);
    }

    private int clamp(int page) {
        return Math.max(0, Math.min(page, getChildCount() - 1));
    }

    /** Scrolls to the page. */
    public void snapToScreen(int page) {
        page = clamp(page);
        int dx = page * getWidth() - getScrollX();
        if (dx != 0) {
            scroller.startScroll(getScrollX(), 0, dx, 0, Math.min(Math.abs(dx) * 2, 600));
        }
        setCurrent(page);
        invalidate();
    }

    public void snapToPage(int page) {
        snapToScreen(page);
    }

    public void scrollToPage(int page) {
        snapToScreen(page);
    }

    /** Jumps to the page without scrolling. */
    public void setToScreen(int page) {
        page = clamp(page);
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        scrollTo(page * getWidth(), 0);
        setCurrent(page);
    }

    private void setCurrent(int page) {
        if (page < 0) {
            return;
        }
        boolean changed = page != currentScreen;
        currentScreen = page;
        if (changed && listener != null) {
            listener.onScreenChanged(page);
        }
    }

    public int getCurrentPage() {
        return currentScreen;
    }

    public int getCurScreen() {
        return currentScreen;
    }

    public boolean isCurrentPage(int page) {
        return currentScreen == page;
    }

    public void setScrollEnabled(boolean enabled) {
        this.scrollEnabled = enabled;
    }

    public void setScrollEnable(boolean enabled) {
        setScrollEnabled(enabled);
    }

    public void setOnScreenChangeListener(OnScreenChangeListener l) {
        this.listener = l;
    }

    public void setOnPageChangeListener(OnScreenChangeListener l) {
        setOnScreenChangeListener(l);
    }

    public void setOnScrollPageChangeListener(OnScreenChangeListener l) {
        setOnScreenChangeListener(l);
    }

    public void setOnScrollListener(OnScreenChangeListener l) {
        setOnScreenChangeListener(l);
    }

    public void bindPage(final ScrollPageListener l) {
        setOnScreenChangeListener(l == null ? null : new OnScreenChangeListener() {
            @Override
            public void onScreenChanged(int page) {
                l.onPageSelected(page);
            }
        });
    }

    public void setPageListener(ScrollPageListener l) {
        bindPage(l);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!scrollEnabled) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastMotionX = ev.getX();
                dragging = !scroller.isFinished();
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    lastMotionX = ev.getX();
                }
                break;
            default:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!scrollEnabled) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                lastMotionX = x;
                break;
            case MotionEvent.ACTION_MOVE:
                int dx = (int) (lastMotionX - x);
                lastMotionX = x;
                int max = Math.max(0, (getChildCount() - 1) * getWidth());
                int target = Math.max(0, Math.min(getScrollX() + dx, max));
                scrollTo(target, 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                float v = velocityTracker.getXVelocity();
                if (v > SNAP_VELOCITY && currentScreen > 0) {
                    snapToScreen(currentScreen - 1);
                } else if (v < -SNAP_VELOCITY && currentScreen < getChildCount() - 1) {
                    snapToScreen(currentScreen + 1);
                } else if (getWidth() > 0) {
                    snapToScreen((getScrollX() + getWidth() / 2) / getWidth());
                }
                velocityTracker.recycle();
                velocityTracker = null;
                dragging = false;
                break;
            default:
                break;
        }
        return true;
    }
}
