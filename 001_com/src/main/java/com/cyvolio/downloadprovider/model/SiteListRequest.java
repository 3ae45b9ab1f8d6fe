package com.cyvolio.downloadprovider.model;

import android.content.Context;
import android.os.Handler;

import com.cyvolio.downloadprovider.model.protocol.website.SiteDataSource;

/** The add-site category page's request for its sites (count: how many the category holds). */
public class SiteListRequest {

    public static SiteDataSource create(Context context, int type, int time, Handler handler, int count) {
        return new SiteDataSource(type, time, handler);
    }
}
