package com.cyvolio.downloadprovider.frame.floatview;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * Watches, every two seconds, whether the float window is wanted (its setting) and tells the
 * service, which shows or removes it.
 */
final class FloatMonitor extends HandlerThread {
    private static final long PERIOD = 2000L;
    private final FloatService service;
    private Handler handler;

    FloatMonitor(FloatService service) {
        super("FloatMonitor");
        this.service = service;
    }

    @Override
    protected void onLooperPrepared() {
        handler = new Handler(getLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                service.postMessage(service.relaxConfig.wantToShow() ? 1 : 0);
                handler.postDelayed(this, PERIOD);
            }
        });
    }
}
