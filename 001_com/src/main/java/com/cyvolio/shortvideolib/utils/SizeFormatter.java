package com.cyvolio.shortvideolib.utils;

import android.content.Context;
import android.text.format.Formatter;

/**
 * A file size as the user reads it, e.g. "1.50 MB".
 */
public class SizeFormatter {

    public static String formatFileSize(Context context, long size) {
        return Formatter.formatFileSize(context, size);
    }
}
