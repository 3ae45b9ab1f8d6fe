package com.cyvolio.downloadprovider.web.core;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/** The browser's page moves that wait on its main thread; cancel() drops those not run yet. */
public class WebNavigator {
    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public WebNavigator(Activity activity) {
        this.activity = activity;
    }

    public void cancel() {
        handler.removeCallbacksAndMessages(null);
    }
}
