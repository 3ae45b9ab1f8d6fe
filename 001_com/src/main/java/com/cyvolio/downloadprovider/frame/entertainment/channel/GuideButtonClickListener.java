package com.cyvolio.downloadprovider.frame.entertainment.channel;

import android.view.View;

/** The first-subscription guide's button closes the guide. */
class GuideButtonClickListener implements View.OnClickListener {
    private final ChannelListActivity activity;
    private final View overlay;

    GuideButtonClickListener(ChannelListActivity activity, View overlay) {
        this.activity = activity;
        this.overlay = overlay;
    }

    @Override
    public void onClick(View v) {
        overlay.setVisibility(View.GONE);
    }
}
