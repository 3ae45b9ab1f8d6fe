package com.cyvolio.tdlive.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** A drawable from the app's resources. */
public final class ResourceUtils {
    private ResourceUtils() {
    }

    public static Drawable getDrawable(Context context, int resId) {
        return ViewUtils.getDrawable(context, resId);
    }
}
