package com.cyvolio.downloadprovider.app;

import android.os.Handler;

/**
 * Watches the scanner's camera: whether it could be opened. A failure is kept (hasFailed) and told
 * to the scanner's handler as MSG_OPEN_FAILED while the scanner listens.
 */
public class CameraMonitor {
    public static final int MSG_OPEN_FAILED = 2;
    private boolean failed;
    private Handler handler;

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void onOpened() {
        failed = false;
    }

    public void onOpenFailed() {
        failed = true;
        if (handler != null) {
            handler.sendEmptyMessage(MSG_OPEN_FAILED);
        }
    }

    public boolean hasFailed() {
        return failed;
    }

    /** The scanner left: nothing is told any more. */
    public void stop() {
        handler = null;
    }
}
