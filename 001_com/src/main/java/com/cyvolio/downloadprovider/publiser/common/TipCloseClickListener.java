package com.cyvolio.downloadprovider.publiser.common;

import android.view.View;

/** The tip's close mark hides it. */
class TipCloseClickListener implements View.OnClickListener {
    private final PublisherActivity activity;

    TipCloseClickListener(PublisherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PublisherActivity.hideTips(activity);
    }
}
