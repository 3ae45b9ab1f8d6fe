package com.cyvolio.downloadprovider.search;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyvolio.downloadprovider.common.NetworkUtil;

/** A connection that comes up makes the search tab load its hot words again. */
class NetworkReceiver extends BroadcastReceiver {
    private HotWordsCallback callback;

    void setCallback(HotWordsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (callback != null && NetworkUtil.isNetworkAvailable(context)) {
            callback.reload();
        }
    }
}
