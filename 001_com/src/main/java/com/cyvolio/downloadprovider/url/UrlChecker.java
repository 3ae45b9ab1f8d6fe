package com.cyvolio.downloadprovider.url;

import android.text.TextUtils;

import java.util.Locale;

/** Tells which links are downloads (task schemes, file and media suffixes) rather than pages. */
public class UrlChecker {
    static final String[] TASK_SCHEMES = {"thunder://", "ed2k://", "magnet:?", "ftp://"};
    static final String[] FILE_SUFFIXES = {".apk", ".exe", ".zip", ".rar", ".7z", ".iso", ".torrent", ".txt",
            ".pdf", ".epub", ".dmg", ".bin"};
    static final String[] MEDIA_SUFFIXES = {".mp4", ".mkv", ".avi", ".rmvb", ".rm", ".flv", ".wmv", ".mov",
            ".3gp", ".mp3", ".wma", ".ape", ".flac", ".m4a"};

    private static String path(String url) {
        String s = url.trim().toLowerCase(Locale.US);
        int cut = s.indexOf('?');
        if (cut >= 0) {
            s = s.substring(0, cut);
        }
        cut = s.indexOf('#');
        return cut >= 0 ? s.substring(0, cut) : s;
    }

    private static boolean endsWithAny(String url, String[] suffixes) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String p = path(url);
        for (String suffix : suffixes) {
            if (p.endsWith(suffix)) {
                return true;
            }
        }
        return false;
    }

    /** A link that only a download task opens (thunder://, ed2k://, magnet:?, ftp://). */
    public static boolean isTaskUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String s = url.trim().toLowerCase(Locale.US);
        for (String scheme : TASK_SCHEMES) {
            if (s.startsWith(scheme)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isFileUrl(String url) {
        return endsWithAny(url, FILE_SUFFIXES);
    }

    public static boolean isMediaUrl(String url) {
        return endsWithAny(url, MEDIA_SUFFIXES);
    }

    public static boolean isDownloadableUrl(String url) {
        return isTaskUrl(url);
    }

    public static boolean hasDownloadSuffix(String url) {
        return isFileUrl(url);
    }

    public static boolean isResourceUrl(String url) {
        return isMediaUrl(url);
    }

    /** A page link whose query names a file to fetch ("...?file=a.apk", "...&filename=..."). */
    public static boolean isDirectDownloadUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        int q = url.indexOf('?');
        if (q < 0) {
            return false;
        }
        for (String pair : url.substring(q + 1).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                String key = pair.substring(0, eq).toLowerCase(Locale.US);
                String value = pair.substring(eq + 1);
                if ((key.equals("file") || key.equals("filename")) && (endsWithAny(value, FILE_SUFFIXES)
                        || endsWithAny(value, MEDIA_SUFFIXES))) {
                    return true;
                }
            }
        }
        return false;
    }
}
