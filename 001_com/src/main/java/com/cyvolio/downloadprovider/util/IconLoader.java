package com.cyvolio.downloadprovider.util;

/** BitmapLoader under the name the open-with screen uses (load gives a Result). */
public class IconLoader extends BitmapLoader {

    private static IconLoader sInstance;

    public static synchronized IconLoader getInstance() {
        if (sInstance == null) {
            sInstance = new IconLoader();
        }
        return sInstance;
    }
}
