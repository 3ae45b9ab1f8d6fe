package com.cyvolio.downloadprovider.web;

import android.view.KeyEvent;
import android.widget.TextView;

/** The keyboard's go key opens what the address bar holds. */
class EditorActionListener implements TextView.OnEditorActionListener {
    private final ThunderBrowserActivity activity;

    EditorActionListener(ThunderBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        ThunderBrowserActivity.submitAddress(activity);
        return true;
    }
}
