package com.cyvolio.downloadprovider.frame.novel;

/** Told when the phone's network connection changes. */
interface NetworkStateListener {
    void onNetworkChanged();
}
