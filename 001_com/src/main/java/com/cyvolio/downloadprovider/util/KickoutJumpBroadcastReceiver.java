package com.cyvolio.downloadprovider.util;

import android.content.BroadcastReceiver;

public abstract class KickoutJumpBroadcastReceiver extends BroadcastReceiver {
    public static final String receiverName;
    static {
        // Fully qualified name, "com.cyvolio.downloadprovider.util.KickoutJumpBroadcastReceiver".
        // It is built from the class, so it follows a rename or move.
        receiverName = KickoutJumpBroadcastReceiver.class.getPackage().getName()
                + "." + KickoutJumpBroadcastReceiver.class.getSimpleName();
    }
}
