package com.cyvolio.downloadprovider.app;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cyvolio.downloadprovider.model.SiteDatabase;
import com.cyvolio.downloadprovider.model.SiteEntry;
import com.cyvolio.downloadprovider.model.protocol.website.GetRecommendSiteBox;
import com.cyvolio.downloadprovider.model.protocol.website.SiteInfo;
import com.cyvolio.downloadprovider.model.protocol.website.SiteListResponse;

/**
 * The first visit's answer of recommended sites: those not stored yet become the user's first
 * sites, the visit is remembered ("__IsFirstTime" NO), and the grid reads the stored sites.
 */
class SiteDataCallback extends Handler {
    private final ResourceBoxMySitesView view;

    SiteDataCallback(ResourceBoxMySitesView view) {
        super(Looper.getMainLooper());
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != GetRecommendSiteBox.MSG_RESULT) {
            return;
        }
        SiteListResponse response = msg.arg1 == 0 ? SiteListResponse.fromToken(msg.obj, 1) : null;
        if (response != null) {
            SiteDatabase database = SiteDatabase.getInstance(view.getContext());
            for (Object item : response.sites) {
                SiteInfo site = (SiteInfo) item;
                if (!database.hasUrl(site.url)) {
                    database.addSite(new SiteEntry(site.name, site.logo, site.url, site.description, 0, 1).toRecord());
                }
            }
            ((Activity) view.getContext()).getPreferences(0).edit().putString("__IsFirstTime", "NO").commit();
        }
        view.fetchServerSites();
    }
}
