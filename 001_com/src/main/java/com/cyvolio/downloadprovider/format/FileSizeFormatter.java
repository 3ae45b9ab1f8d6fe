package com.cyvolio.downloadprovider.format;

import com.cyvolio.downloadprovider.commonutil.ConvertUtil;

/** Byte counts as text ("1.5MB"); with withSpace, the unit stands apart ("1.5 MB"). */
public class FileSizeFormatter {

    public static String format(long bytes) {
        return ConvertUtil.byteConvert(bytes);
    }

    public static String format(long bytes, boolean withSpace) {
        String s = ConvertUtil.byteConvert(bytes);
        return withSpace ? s.replaceFirst("(?<=\\d)(?=[A-Z])", " ") : s;
    }
}
