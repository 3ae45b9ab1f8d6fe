package com.cyvolio.downloadprovider.parser;

import android.net.Uri;
import android.text.TextUtils;

/** The file name a download link points at: its last path part, without query or fragment. */
public class FileNameParser {

    public static String getFileName(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String s = url.trim();
        int cut = s.indexOf('#');
        if (cut >= 0) {
            s = s.substring(0, cut);
        }
        cut = s.indexOf('?');
        if (cut >= 0) {
            s = s.substring(0, cut);
        }
        while (s.endsWith("/")) {
            s = s.substring(0, s.length() - 1);
        }
        String name = s.substring(s.lastIndexOf('/') + 1);
        if (name.contains("://") || name.isEmpty()) {
            return null;
        }
        return Uri.decode(name);
    }
}
