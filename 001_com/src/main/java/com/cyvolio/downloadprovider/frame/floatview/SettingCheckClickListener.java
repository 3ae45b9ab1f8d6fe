package com.cyvolio.downloadprovider.frame.floatview;

import android.view.View;

/** The float window's on/off setting: switches it, reports it and has the service apply it. */
final class SettingCheckClickListener implements View.OnClickListener {
    private final FloatContentLayout layout;

    SettingCheckClickListener(FloatContentLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        FloatContentLayout.reportSettingSwitch(layout);
        boolean show = !layout.relaxConfig.wantToShow();
        layout.relaxConfig.setWantToShow(show);
        layout.settingCheck.setSelected(!show);
        if (layout.listener != null) {
            layout.listener.onSettingChanged();
        }
    }
}
