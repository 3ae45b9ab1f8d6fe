package com.cyvolio.downloadprovider.homepage.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * After a release, checks the pull layout's scroll every 20 ms while it still moves (a fling),
 * telling its scroll listener each new position.
 */
final class ScrollHandler extends Handler {
    private final PullLayout layout;

    ScrollHandler(PullLayout layout) {
        super(Looper.getMainLooper());
        this.layout = layout;
    }

    @Override
    public void handleMessage(Message msg) {
        int scrollY = layout.getScrollY();
        if (scrollY != layout.lastScrollY) {
            layout.lastScrollY = scrollY;
            if (layout.onScrollListener != null) {
                layout.onScrollListener.onScroll(scrollY);
            }
            sendMessageDelayed(obtainMessage(), 20L);
        }
    }
}
