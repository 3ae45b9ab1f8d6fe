package com.cyvolio.tdlive.view;

import android.content.Context;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The room screen's pager: rooms follow each other vertically (a swipe up shows the next room).
 * Paging can be turned off (setScanScroll) or locked for a while (lock), e.g. while a room starts;
 * touches it does not page with go to the room on show (OnLiveRoomViewPagerListener).
 */
public class LivePlayRoomViewPager extends ViewPager {

    public interface OnLiveRoomViewPagerListener {
        boolean dispatchRoomTouchEvent(MotionEvent event);
    }

    private boolean scanScroll = true;
    private long lockedUntil;
    private OnLiveRoomViewPagerListener listener;

    public LivePlayRoomViewPager(Context context) {
        this(context, null);
    }

    public LivePlayRoomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(false, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // Undo the horizontal slide and slide vertically instead.
                page.setTranslationX(page.getWidth() * -position);
                page.setTranslationY(position * page.getHeight());
            }
        });
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public void setOnLiveRoomViewPagerListener(OnLiveRoomViewPagerListener listener) {
        this.listener = listener;
    }

    public void setScanScroll(boolean enable) {
        scanScroll = enable;
    }

    /** Locks (or unlocks) paging for the given ms. */
    public void lock(boolean lock, long ms) {
        lockedUntil = lock ? SystemClock.uptimeMillis() + ms : 0;
    }

    private boolean canPage() {
        return scanScroll && SystemClock.uptimeMillis() >= lockedUntil;
    }

    /** A vertical move as the horizontal one ViewPager pages with. */
    private MotionEvent swapXY(MotionEvent ev) {
        float w = getWidth();
        float h = getHeight();
        if (w <= 0 || h <= 0) {
            return ev;
        }
        ev.setLocation((ev.getY() / h) * w, (ev.getX() / w) * h);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canPage()) {
            return false;
        }
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canPage()) {
            return listener != null && listener.dispatchRoomTouchEvent(ev);
        }
        return super.onTouchEvent(swapXY(ev));
    }
}
