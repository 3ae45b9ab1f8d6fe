package com.cyvolio.downloadprovider.cloudlist;

import android.os.Message;

import com.cyvolio.downloadprovider.common.MessageCallback;

/** The tips the lists send are shown on the screen's tip bar. */
class MessageListener implements MessageCallback {
    private final CloudListMainFragment fragment;

    MessageListener(CloudListMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.obj instanceof CharSequence) {
            fragment.showTip((CharSequence) msg.obj);
        }
    }
}
