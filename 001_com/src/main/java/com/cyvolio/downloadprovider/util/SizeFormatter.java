package com.cyvolio.downloadprovider.util;

/** A file size for the screens, in B, KB, MB or GB with the given decimals. */
public class SizeFormatter {

    public static String formatSize(long bytes, int scale) {
        return Util.convertFileSize(bytes, scale);
    }
}
