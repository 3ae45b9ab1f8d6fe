package com.cyvolio.downloadprovider.broadcast;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

/** Tells the app's own screens of a change (a local broadcast with the action and extras). */
public class BroadcastHelper {

    public static void sendBroadcast(Context context, String action, Bundle extras) {
        if (context == null || action == null) {
            return;
        }
        Intent intent = new Intent(action);
        if (extras != null) {
            intent.putExtras(extras);
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
