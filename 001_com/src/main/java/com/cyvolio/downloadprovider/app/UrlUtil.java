package com.cyvolio.downloadprovider.app;

import com.cyvolio.downloadprovider.openwith.OpenWithHelper;

/** The older screens' file opener. */
final class UrlUtil {

    private UrlUtil() {
    }

    /** Opens a downloaded file with the app that takes its kind. */
    static boolean openFile(String path) {
        return OpenWithHelper.open(path);
    }
}
