package com.cyvolio.downloadprovider.reader.ui;

/** Hears the kind of network the phone is on now. */
interface NetworkChangeListener {
    void onNetworkChanged();
}
