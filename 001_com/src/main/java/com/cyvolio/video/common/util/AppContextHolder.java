package com.cyvolio.video.common.util;

import android.content.Context;

/**
 * The application context of the video pages.
 */
public class AppContextHolder {
    private static final AppContextHolder INSTANCE = new AppContextHolder();
    public Context context;

    public static void init(Context context) {
        INSTANCE.context = context.getApplicationContext();
    }

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }
}
