package com.cyvolio.downloadprovider.frame.trend;

import android.os.Message;

/** Message 1000 shows the page (arg1) that the fragment was opened on. */
class TrendEventListener implements com.cyvolio.downloadprovider.util.EventListener {
    private final TrendFragment fragment;

    TrendEventListener(TrendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1000 && fragment.getActivity() != null) {
            fragment.onTabSelected(msg.arg1);
        }
    }
}
