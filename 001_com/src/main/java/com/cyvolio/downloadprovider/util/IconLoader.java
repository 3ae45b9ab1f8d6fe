package com.cyvolio.downloadprovider.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;

/** BitmapLoader under the name the open-with screen uses (load gives a Result). */
public class IconLoader extends BitmapLoader {

    private static IconLoader sInstance;

    public static synchronized IconLoader getInstance() {
        if (sInstance == null) {
            sInstance = new IconLoader();
        }
        return sInstance;
    }

    /** A site's icon (its /favicon.ico), now or later through handler as BitmapLoader's loads are. */
    public Bitmap loadIcon(Context context, String siteUrl, Handler handler, Object userData, int index) {
        Uri uri = siteUrl == null ? null : Uri.parse(siteUrl);
        if (uri == null || uri.getScheme() == null || uri.getHost() == null) {
            return null;
        }
        return loadBitmap(uri.getScheme() + "://" + uri.getAuthority() + "/favicon.ico", handler, userData, index);
    }
}
