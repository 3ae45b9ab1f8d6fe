package com.cyvolio.downloadprovider.reader.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Passes the connectivity broadcasts the reader registered for on to its listener. */
class XLReaderNetChangeReceiver extends BroadcastReceiver {
    private NetworkChangeListener listener;

    void setListener(NetworkChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener != null) {
            listener.onNetworkChanged();
        }
    }
}
