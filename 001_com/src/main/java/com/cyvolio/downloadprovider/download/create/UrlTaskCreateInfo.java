package com.cyvolio.downloadprovider.download.create;

/** A task made from a link that the user gave (typed, pasted or scanned). */
public class UrlTaskCreateInfo extends TaskCreateInfo {

    public UrlTaskCreateInfo(int from, String url, String refUrl) {
        super(from, url, refUrl);
    }
}
