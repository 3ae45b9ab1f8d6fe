package com.cyvolio.downloadprovider.frame.novel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Receives the connectivity broadcast and tells its listener. */
class NetworkChangeReceiver extends BroadcastReceiver {
    private NetworkStateListener stateListener;

    void setStateListener(NetworkStateListener listener) {
        this.stateListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (stateListener != null) {
            stateListener.onNetworkChanged();
        }
    }
}
