package com.qq.e.comm.plugin.url;

import android.net.Uri;

/**
 * The ad request of a placement: the token names the app, the placement and the device (the query
 * the ad server is asked with); build gives the whole request address.
 */
public final class AdUrlBuilder {
    public static final String AD_SERVER = "http://mi.ad.example/getad";

    private AdUrlBuilder() {
    }

    public static String buildToken(String appId, String posId, String did) {
        return new Uri.Builder().appendQueryParameter("appid", appId).appendQueryParameter("posid", posId)
                .appendQueryParameter("did", did).build().getEncodedQuery();
    }

    public static String build(String appId, String posId, String did) {
        return AD_SERVER + "?" + buildToken(appId, posId, did);
    }
}
