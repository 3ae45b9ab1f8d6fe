package com.cyvolio.downloadprovider.promotion;

import android.content.Context;
import android.content.Intent;

import com.cyvolio.downloadprovider.androidutil.NetHelper;
import com.cyvolio.downloadprovider.util.XLBroadcast;

/** Asks for the promotion list again when the network comes back. */
final class PromotionBroadcastListener implements XLBroadcast.XLBroadcastListener {
    private final PromotionProtocolManager manager;

    PromotionBroadcastListener(PromotionProtocolManager manager) {
        this.manager = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (NetHelper.isNetworkAvailable(context)) {
            manager.requestPromotionInfo(manager.callback);
        }
    }
}
