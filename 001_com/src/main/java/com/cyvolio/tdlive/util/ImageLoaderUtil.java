package com.cyvolio.tdlive.util;

import android.content.Context;

/** ImageLoader under the name the voice screens use. */
public final class ImageLoaderUtil {
    private ImageLoaderUtil() {
    }

    public static ImageLoader with(Context context) {
        return ImageLoader.with(context);
    }
}
