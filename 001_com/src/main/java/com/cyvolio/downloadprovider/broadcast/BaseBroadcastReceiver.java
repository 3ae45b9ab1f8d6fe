package com.cyvolio.downloadprovider.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** A receiver that hands each broadcast to onBroadcastReceived (null intents are dropped). */
public abstract class BaseBroadcastReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent != null) {
            onBroadcastReceived(context, intent);
        }
    }

    public abstract void onBroadcastReceived(Context context, Intent intent);
}
