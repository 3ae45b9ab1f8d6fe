package com.cyvolio.downloadprovider.frame.channel.category;

import android.view.View;

/** The error view's retry: asks the channel page again. */
class RetryClickListener implements View.OnClickListener {
    private final ChannelFragment fragment;

    RetryClickListener(ChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.refreshData();
    }
}
