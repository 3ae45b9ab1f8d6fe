package com.cyvolio.downloadprovider.app;

import android.view.MotionEvent;
import android.view.View;

/** A touch on ThunderWebView's page gives the page the focus (its fields take typing); the page gets the touch too. */
class WebViewTouchListener implements View.OnTouchListener {
    WebViewTouchListener(ThunderWebView view) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && !v.hasFocus()) {
            v.requestFocus();
        }
        return false;
    }
}
