package com.cyvolio.tdlive.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** A drawable from the app's resources (the voice screens' name). */
public final class DrawableUtil {
    private DrawableUtil() {
    }

    public static Drawable getDrawable(Context context, int resId) {
        return ViewUtils.getDrawable(context, resId);
    }
}
