package com.cyvolio.downloadprovider.personal.settings;

import android.view.View;

/** The sniff settings' back button closes the page. */
final class SniffBackClickListener implements View.OnClickListener {
    private final SniffSettingActivity activity;

    SniffBackClickListener(SniffSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
