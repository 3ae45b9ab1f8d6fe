package com.cyvolio.fileexplorer.util;

import android.content.Context;
import android.text.format.Formatter;

/** A size in bytes as people read it (1.2 MB). */
public class SizeFormatter {

    public static String format(Context context, long size) {
        return Formatter.formatFileSize(context, size);
    }
}
