package com.cyvolio.downloadprovider.frame.view;

import android.os.Handler;
import android.os.Looper;

/** Runs a shined text's shine steps on the main thread. */
final class ShineHandler extends Handler {
    private final ShinedTextView view;

    ShineHandler(ShinedTextView view) {
        super(Looper.getMainLooper());
        this.view = view;
    }
}
