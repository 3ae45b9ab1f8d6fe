package com.cyvolio.downloadprovider.base;

import android.text.TextUtils;

/** Brings a link to one form, so that two spellings of the same link compare equal. */
public class UrlFormatter {

    /** Trimmed, scheme and host in lower case, no trailing slash; null stays null. */
    public static String format(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        String s = url.trim();
        int schemeEnd = s.indexOf("://");
        if (schemeEnd > 0) {
            int hostEnd = s.indexOf('/', schemeEnd + 3);
            if (hostEnd < 0) {
                hostEnd = s.length();
            }
            s = s.substring(0, hostEnd).toLowerCase() + s.substring(hostEnd);
        }
        while (s.endsWith("/")) {
            s = s.substring(0, s.length() - 1);
        }
        return s;
    }
}
