package com.cyvolio.downloadprovider.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** A user's picture from a file or a url (ImageUtil.loadDrawable). */
public class AvatarLoader {

    public static Drawable loadDrawable(Context context, String location) {
        return ImageUtil.loadDrawable(context, location);
    }

    public static Drawable loadAvatar(Context context, String path) {
        return ImageUtil.loadDrawable(context, path);
    }
}
