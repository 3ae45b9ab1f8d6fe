package com.cyvolio.downloadprovider.frame.thunder;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** Moves a slide text on to its next line (message 64289527). */
final class SlideTextHandler extends Handler {
    private final SlideText slideText;

    SlideTextHandler(SlideText slideText) {
        super(Looper.getMainLooper());
        this.slideText = slideText;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 64289527) {
            SlideText.slideToNext(slideText);
        }
    }
}
