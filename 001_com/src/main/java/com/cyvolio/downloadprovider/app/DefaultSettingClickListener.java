package com.cyvolio.downloadprovider.app;

import android.view.View;

/** LocalAppActivity's "always open with" row: toggles the check. */
final class DefaultSettingClickListener implements View.OnClickListener {
    private final LocalAppActivity activity;

    DefaultSettingClickListener(LocalAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toggleChecked();
    }
}
