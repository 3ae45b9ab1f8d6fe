package com.cyvolio.downloadprovider.model.protocol.urlquery;

import android.net.Uri;

/** A link of the app's own share pages, which the scanner asks the URL server about. */
public class XunleiUrlInfo {
    public static final String SHARE_HOST = "m.vendor.example";
    public final String url;

    private XunleiUrlInfo(String url) {
        this.url = url;
    }

    /** The link's info when it is on the share pages' host; null for any other link. */
    public static XunleiUrlInfo parse(String url) {
        if (url == null) {
            return null;
        }
        String host = Uri.parse(url).getHost();
        return SHARE_HOST.equalsIgnoreCase(host) ? new XunleiUrlInfo(url) : null;
    }
}
