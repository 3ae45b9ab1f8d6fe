package com.cyvolio.tdlive.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

/** Sends the live SDK's in-app broadcasts (follow changes, private letters) through LocalBroadcastManager. */
public class BroadcastSender {

    private final Context context;

    private BroadcastSender(Context context) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    public static BroadcastSender getInstance(Context context) {
        return new BroadcastSender(context);
    }

    public void send(String action, Bundle extras) {
        Intent intent = new Intent(action);
        if (extras != null) {
            intent.putExtras(extras);
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public void sendBroadcast(String action, Bundle extras) {
        send(action, extras);
    }
}
