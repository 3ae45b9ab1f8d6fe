package com.cyvolio.downloadprovider.util;

import com.cyvolio.downloadprovider.businessutil.XLFileTypeUtil;

/** A file's kind from its name. */
public class MediaTypeUtils {

    public static boolean isApkFile(String name) {
        return XLFileTypeUtil.getFileCategoryTypeByName(name) == XLFileTypeUtil.EFileCategoryType.E_SOFTWARE_CATEGORY;
    }

    public static boolean isTorrentFile(String name) {
        return XLFileTypeUtil.getFileCategoryTypeByName(name) == XLFileTypeUtil.EFileCategoryType.E_TORRENT_CATEGORY;
    }
}
