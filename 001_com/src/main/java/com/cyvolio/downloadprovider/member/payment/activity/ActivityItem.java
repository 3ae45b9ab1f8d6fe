package com.cyvolio.downloadprovider.member.payment.activity;

/** One item a payment page offers (a link to an offer page). */
public class ActivityItem {
    private final String url;

    public ActivityItem(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
