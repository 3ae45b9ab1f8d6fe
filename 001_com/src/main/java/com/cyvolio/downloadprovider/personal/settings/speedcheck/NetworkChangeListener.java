package com.cyvolio.downloadprovider.personal.settings.speedcheck;

import com.cyvolio.downloadprovider.util.NetworkChangeManager;

/** A network change refreshes the speed check screen's network state and start button. */
final class NetworkChangeListener implements NetworkChangeManager.OnNetworkChangeListener {
    private final SpeedDetectionActivity activity;

    NetworkChangeListener(SpeedDetectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNetworkChange() {
        activity.refreshNetworkState();
    }
}
