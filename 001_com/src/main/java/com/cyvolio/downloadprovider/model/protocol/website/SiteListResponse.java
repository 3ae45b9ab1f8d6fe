package com.cyvolio.downloadprovider.model.protocol.website;

import android.content.Context;

import com.cyvolio.downloadprovider.bp.BpToken;
import com.cyvolio.downloadprovider.model.SiteDatabase;
import com.cyvolio.downloadprovider.model.SiteEntry;

import java.util.ArrayList;
import java.util.List;

/** One page of a site list answer: the page, the total count and the sites (SiteInfo). */
public class SiteListResponse {
    public int page;
    public int total;
    public List sites = new ArrayList();

    /**
     * The page a site box answered (obj of its MSG_RESULT), or null when the request failed or
     * the answer held no list.
     */
    public static SiteListResponse fromToken(Object token, int page) {
        if (!(token instanceof BpToken) || !(((BpToken) token).mResult instanceof WebSitesResult)) {
            return null;
        }
        WebSitesResult result = (WebSitesResult) ((BpToken) token).mResult;
        SiteListResponse response = new SiteListResponse();
        response.page = page;
        response.total = result.itemsCount;
        for (WebSiteInfo info : result.sitesList) {
            SiteInfo site = new SiteInfo();
            site.name = info.siteName;
            site.url = info.siteUrl;
            site.description = info.siteInfo;
            site.logo = info.logoUrl;
            site.downloadCount = info.downloadTimes;
            site.category = info.category;
            response.sites.add(site);
        }
        return response;
    }

    /** Stores the page's sites as the user's sites (as recommended ones). */
    public void storeSites(Context context) {
        for (Object item : sites) {
            SiteInfo site = (SiteInfo) item;
            SiteDatabase.getInstance(context).addSite(new SiteEntry(site.name, site.logo, site.url, site.description, 0, 1).toRecord());
        }
    }
}
