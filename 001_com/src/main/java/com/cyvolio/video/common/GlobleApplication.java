package com.cyvolio.video.common;

import android.app.Application;

/**
 * The application the video pages run in, set by AppInitializer.
 */
public class GlobleApplication {
    public static Application instance;
}
