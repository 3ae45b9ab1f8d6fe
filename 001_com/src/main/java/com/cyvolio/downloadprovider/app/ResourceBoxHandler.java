package com.cyvolio.downloadprovider.app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cyvolio.downloadprovider.model.SiteDatabase;
import com.cyvolio.downloadprovider.model.SiteEntry;
import com.cyvolio.downloadprovider.model.protocol.website.GetRecommendSiteBox;
import com.cyvolio.downloadprovider.model.protocol.website.SiteInfo;
import com.cyvolio.downloadprovider.model.protocol.website.SiteListResponse;

import java.util.List;

/**
 * ResourceBoxActivity's messages: the first visit's recommended sites (those not stored yet become
 * the user's first sites, and the visit is remembered as "__IsFirstTime" NO), and the stored sites read
 * (LoadSitesThread.MSG_SITES_READ), which the grid then shows.
 */
class ResourceBoxHandler extends Handler {
    private final ResourceBoxActivity activity;

    ResourceBoxHandler(ResourceBoxActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == LoadSitesThread.MSG_SITES_READ) {
            activity.resourceItems = (List) msg.obj;
            activity.refreshCollectList();
        } else if (msg.what == GetRecommendSiteBox.MSG_RESULT) {
            SiteListResponse response = msg.arg1 == 0 ? SiteListResponse.fromToken(msg.obj, 1) : null;
            if (response != null) {
                for (Object item : response.sites) {
                    SiteInfo site = (SiteInfo) item;
                    if (!SiteDatabase.getInstance(activity).hasUrl(site.url)) {
                        SiteDatabase.getInstance(activity).addSite(new SiteEntry(site.name, site.logo, site.url, site.description, 0, 1).toRecord());
                    }
                }
                activity.getPreferences(0).edit().putString("__IsFirstTime", "NO").commit();
            }
            activity.startLoadingSites();
        }
    }
}
