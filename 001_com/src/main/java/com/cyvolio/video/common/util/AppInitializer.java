package com.cyvolio.video.common.util;

import android.app.Application;
import android.content.Context;

import com.cyvolio.video.common.GlobleApplication;

/**
 * Sets the video pages up in the host application.
 */
public class AppInitializer {
    public static void init(Context context) {
        GlobleApplication.instance = (Application) context.getApplicationContext();
    }
}
