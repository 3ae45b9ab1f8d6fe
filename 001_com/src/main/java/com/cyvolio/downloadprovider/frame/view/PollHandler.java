package com.cyvolio.downloadprovider.frame.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Springs a polled list back after the finger lets go: message 9 shrinks the pulled header step by
 * step to its least height, message 10 the pulled footer to nothing.
 */
final class PollHandler extends Handler {
    private static final long FRAME = 16L;
    private final PolledListView view;

    PollHandler(PolledListView view) {
        super(Looper.getMainLooper());
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 9 && view.headerView != null && view.headerParams != null) {
            int height = view.currentHeaderHeight;
            if (height > view.minHeaderHeight) {
                height = Math.max(view.minHeaderHeight,
                        height - Math.max(1, PolledListView.computeOffsetStep(view, height - view.minHeaderHeight)));
                view.currentHeaderHeight = height;
                view.headerParams.height = height;
                view.headerView.setLayoutParams(view.headerParams);
                sendEmptyMessageDelayed(9, FRAME);
            }
        } else if (msg.what == 10 && view.footerView != null && view.footerParams != null) {
            int height = view.footerHeight;
            if (height > 0) {
                height = Math.max(0, height - Math.max(1, PolledListView.computeStep(view, height, 0)));
                view.footerHeight = height;
                view.footerParams.height = height;
                view.footerView.setLayoutParams(view.footerParams);
                sendEmptyMessageDelayed(10, FRAME);
            }
        }
    }
}
