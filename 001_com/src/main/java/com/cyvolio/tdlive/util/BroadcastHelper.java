package com.cyvolio.tdlive.util;

import android.content.Context;
import android.os.Bundle;

/** BroadcastSender under the name the web pages' bridge uses. */
public class BroadcastHelper {

    private final BroadcastSender sender;

    private BroadcastHelper(Context context) {
        sender = BroadcastSender.getInstance(context);
    }

    public static BroadcastHelper getInstance(Context context) {
        return new BroadcastHelper(context);
    }

    public void sendBroadcast(String action, Bundle extras) {
        sender.send(action, extras);
    }
}
