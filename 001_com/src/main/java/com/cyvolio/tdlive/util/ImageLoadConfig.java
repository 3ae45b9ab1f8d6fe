package com.cyvolio.tdlive.util;

import android.content.Context;

/** How a picture is loaded; the live screens take the one default. */
public class ImageLoadConfig {
    public static ImageLoadConfig of(Context context) {
        return new ImageLoadConfig();
    }
}
