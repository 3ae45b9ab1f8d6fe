package com.cyvolio.downloadprovider.app;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/** The same-Wi-Fi message's settings button: the phone's Wi-Fi settings open. */
final class WifiSettingClickListener implements DialogInterface.OnClickListener {
    final CameraActivity activity;

    WifiSettingClickListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }
}
