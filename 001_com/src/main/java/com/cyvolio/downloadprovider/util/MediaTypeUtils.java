package com.cyvolio.downloadprovider.util;

import com.cyvolio.downloadprovider.businessutil.XLFileTypeUtil;

/** The kind of a file by its name's extension. */
public class MediaTypeUtils {

    public static boolean isApkFile(String name) {
        return "apk".equalsIgnoreCase(XLFileTypeUtil.extractFileExt(name));
    }

    public static boolean isTorrentFile(String name) {
        return "torrent".equalsIgnoreCase(XLFileTypeUtil.extractFileExt(name));
    }
}
