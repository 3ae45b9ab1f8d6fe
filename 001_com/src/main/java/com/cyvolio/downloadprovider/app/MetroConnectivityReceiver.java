package com.cyvolio.downloadprovider.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyvolio.downloadprovider.app.ui.metro.XLMetroViewBanner;

/** The network changed while the home screen shows: the banner checks it and loads again when connected. */
final class MetroConnectivityReceiver extends BroadcastReceiver {
    final MetroHomeActivity activity;

    MetroConnectivityReceiver(MetroHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ((XLMetroViewBanner) activity.metroBanner).onNetworkChanged();
    }
}
