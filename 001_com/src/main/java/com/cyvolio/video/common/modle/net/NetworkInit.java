package com.cyvolio.video.common.modle.net;

import android.content.Context;

/**
 * Sets up the video pages' requests: the context they are sent with.
 */
public class NetworkInit {
    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
