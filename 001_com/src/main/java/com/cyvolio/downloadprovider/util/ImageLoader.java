package com.cyvolio.downloadprovider.util;

/** BitmapLoader under the name the search result screens use. */
public class ImageLoader extends BitmapLoader {

    private static ImageLoader sInstance;

    public static synchronized ImageLoader getInstance() {
        if (sInstance == null) {
            sInstance = new ImageLoader();
        }
        return sInstance;
    }
}
