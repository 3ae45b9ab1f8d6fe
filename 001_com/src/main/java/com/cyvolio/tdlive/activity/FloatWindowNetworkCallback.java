/*
 * Ties the floating window to network state: it is shown for the given activity when the monitor
 * reports a connection and hidden when it reports a disconnect.
 */
package com.cyvolio.tdlive.activity;

import com.cyvolio.tdlive.util.NetworkMonitor;
import com.cyvolio.tdlive.window.FloatWindow;

class FloatWindowNetworkCallback extends NetworkMonitor.Callback {
    final LivePlayActivity activity;

    FloatWindowNetworkCallback(LivePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConnected() {
        FloatWindow.show(this.activity);
    }

    @Override
    public void onDisconnected() {
        FloatWindow.hide();
    }
}
