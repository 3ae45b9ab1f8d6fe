package com.cyvolio.downloadprovider.model.protocol.website;

import android.os.Handler;

/**
 * The sites of one category (type) changed since a time, page by page: each page is answered to
 * the handler as GetRecommendSiteBox.MSG_RESULT.
 */
public class SiteDataSource {
    private final int category;
    private final int time;
    private final Handler handler;

    public SiteDataSource(int category, int time, Handler handler) {
        this.category = category;
        this.time = time;
        this.handler = handler;
    }

    public int load(int page, int pageSize) {
        return new GetRecommendSiteBox(handler, null).getRecommendSites(page, pageSize, category, time);
    }
}
