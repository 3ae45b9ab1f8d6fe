package com.cyvolio.downloadprovider.util;

import android.text.TextUtils;

import com.cyvolio.downloadprovider.url.UrlChecker;

import java.net.URLDecoder;
import java.util.Locale;

/** Tells what a scanned or pasted text is: a link to download (1), a web page (2) or plain text (0). */
public class UrlTypeUtil {

    public static final int TYPE_TEXT = 0;
    public static final int TYPE_DOWNLOAD = 1;
    public static final int TYPE_WEB = 2;

    public static int getUrlType(String url) {
        String link = UrlHelper.resolve(url);
        if (TextUtils.isEmpty(link)) {
            return TYPE_TEXT;
        }
        if (UrlChecker.isTaskUrl(link) || UrlChecker.isFileUrl(link) || UrlChecker.isMediaUrl(link)) {
            return TYPE_DOWNLOAD;
        }
        String lower = link.trim().toLowerCase(Locale.US);
        if (lower.startsWith("http://") || lower.startsWith("https://") || lower.startsWith("www.")) {
            return TYPE_WEB;
        }
        return TYPE_TEXT;
    }

    /** The link a text carries: URL-decoded, without a leading "fileName=NAME;" part. */
    public static class UrlHelper {

        public static String resolve(String text) {
            if (text == null) {
                return "";
            }
            String decoded;
            try {
                decoded = URLDecoder.decode(text, "UTF-8");
            } catch (Exception e) {
                decoded = text;
            }
            decoded = decoded.trim();
            if (decoded.startsWith("fileName=") && decoded.contains(";h")) {
                decoded = decoded.substring(decoded.indexOf(";h") + 1);
            }
            return decoded;
        }
    }
}
