package com.cyvolio.downloadprovider.download.assistant.clipboardmonitor;

import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.cyvolio.common.androidutil.ClipboardUtil;
import com.cyvolio.downloadprovider.download.collectionfolder.CollectionFolderManager;

import java.util.Locale;

/**
 * Watches the clipboard while the app runs. A link newly copied there gets ClipboardTipActivity:
 * a collection folder's share link the "add to collection" tip, a download link (thunder, ed2k,
 * magnet, ftp, or a web link to a file) the "download" tip, any other web link the "open" tip. The tip hands the clipboard text back (onClipboardText), so the
 * same text is not offered twice.
 */
public class ClipboardMonitor implements ClipboardManager.OnPrimaryClipChangedListener {

    /** The tips raised by the app itself: they start the download inside the app. */
    static final String FROM = "shoulei";

    private static final String[] DOWNLOAD_SCHEMES = {"thunder://", "ed2k://", "magnet:?", "ftp://"};
    private static final String[] PAGE_EXTENSIONS = {"html", "htm", "shtml", "php", "jsp", "asp", "aspx"};

    private static ClipboardMonitor sInstance;

    private Context context;
    private String lastText;

    public static synchronized ClipboardMonitor getInstance() {
        if (sInstance == null) {
            sInstance = new ClipboardMonitor();
        }
        return sInstance;
    }

    /** Starts watching the clipboard of the application; what it holds already counts as seen. */
    public synchronized void start(Context context) {
        if (context == null || context.getApplicationContext() == this.context) {
            return;
        }
        this.context = context.getApplicationContext();
        ClipboardManager manager = (ClipboardManager) this.context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager != null) {
            lastText = ClipboardUtil.getClipboardText(this.context);
            manager.addPrimaryClipChangedListener(this);
        }
    }

    @Override
    public void onPrimaryClipChanged() {
        String text = ClipboardUtil.getClipboardText(context);
        if (text == null || TextUtils.equals(text, lastText)) {
            return;
        }
        lastText = text;
        String url = text.trim();
        if (CollectionFolderManager.isValidUrl(url)) {
            ClipboardTipActivity.startOpenUrlTipShoulei(context, url, FROM);
        } else if (isDownloadUrl(url)) {
            ClipboardTipActivity.startWithDownloadUrl(context, url, false, FROM);
        } else if (isWebUrl(url)) {
            ClipboardTipActivity.startOpenUrlTip(context, url, FROM);
        }
    }

    /** The clipboard text that a tip has shown. */
    public void onClipboardText(String text) {
        if (text != null) {
            lastText = text;
        }
    }

    static boolean isWebUrl(String url) {
        String lower = url.toLowerCase(Locale.US);
        return (lower.startsWith("http://") || lower.startsWith("https://")) && url.indexOf(' ') < 0;
    }

    static boolean isDownloadUrl(String url) {
        String lower = url.toLowerCase(Locale.US);
        for (String scheme : DOWNLOAD_SCHEMES) {
            if (lower.startsWith(scheme)) {
                return true;
            }
        }
        if (!isWebUrl(url)) {
            return false;
        }
        String name = Uri.parse(url).getLastPathSegment();
        int dot = name == null ? -1 : name.lastIndexOf('.');
        if (dot <= 0 || dot == name.length() - 1) {
            return false;
        }
        String ext = name.substring(dot + 1).toLowerCase(Locale.US);
        for (String page : PAGE_EXTENSIONS) {
            if (page.equals(ext)) {
                return false;
            }
        }
        return true;
    }
}
