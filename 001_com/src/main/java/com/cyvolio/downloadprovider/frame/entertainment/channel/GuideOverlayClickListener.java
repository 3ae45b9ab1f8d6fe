package com.cyvolio.downloadprovider.frame.entertainment.channel;

import android.view.View;

/** A tap on the first-subscription guide closes it. */
class GuideOverlayClickListener implements View.OnClickListener {
    private final ChannelListActivity activity;

    GuideOverlayClickListener(ChannelListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View overlay) {
        overlay.setVisibility(View.GONE);
    }
}
