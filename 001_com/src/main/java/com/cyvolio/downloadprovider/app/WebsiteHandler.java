package com.cyvolio.downloadprovider.app;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cyvolio.downloadprovider.bp.BpToken;
import com.cyvolio.downloadprovider.model.WebSiteHomeCacheItem;
import com.cyvolio.downloadprovider.model.WebSiteHomePageCacheController;
import com.cyvolio.downloadprovider.model.protocol.website.GetHistorySiteBox;
import com.cyvolio.downloadprovider.model.protocol.website.WebSitesResult;
import com.cyvolio.downloadprovider.model.protocol.website.WebsiteHomePageResult;

import java.util.ArrayList;
import java.util.List;

/**
 * AddWebSiteHomePageActivity's messages: 200 no network, 203 the kept categories were read (obj),
 * the server's categories (10011: a newer list replaces the kept one, whose time is remembered as
 * "homepageLastCacheTime") and the sites the PC visited (GetHistorySiteBox.MSG_RESULT: when there
 * are any, the list starts with the PC's entry, type -1).
 */
class WebsiteHandler extends Handler {
    static final int MSG_CACHE_READ = 203;
    static final int MSG_HOME_PAGE = 10011;
    private final AddWebSiteHomePageActivity activity;
    private List categories = new ArrayList();
    private WebSiteHomeCacheItem pcEntry;

    WebsiteHandler(AddWebSiteHomePageActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 200:
                activity.refreshWebsiteList();
                break;
            case MSG_CACHE_READ:
                categories = (List) msg.obj;
                show(false);
                break;
            case MSG_HOME_PAGE: {
                Object result = msg.obj instanceof BpToken ? ((BpToken) msg.obj).mResult : null;
                if (msg.arg1 == 0 && result instanceof WebsiteHomePageResult && ((WebsiteHomePageResult) result).isUpdate == 1) {
                    WebsiteHomePageResult page = (WebsiteHomePageResult) result;
                    WebSiteHomePageCacheController cache = WebSiteHomePageCacheController.getInstance(activity);
                    cache.deleteAllSiteData();
                    cache.insertCaches(page.responseItems);
                    activity.getSharedPreferences("PreferenceForWebsiteHomePage", Context.MODE_PRIVATE).edit()
                            .putInt("homepageLastCacheTime", page.updateTime).commit();
                    categories = new ArrayList(page.responseItems);
                }
                activity.requested = true;
                show(true);
                break;
            }
            case GetHistorySiteBox.MSG_RESULT: {
                Object result = msg.obj instanceof BpToken ? ((BpToken) msg.obj).mResult : null;
                int count = msg.arg1 == 0 && result instanceof WebSitesResult ? ((WebSitesResult) result).sitesList.size() : 0;
                pcEntry = count > 0 ? new WebSiteHomeCacheItem(-1, "", "添加电脑资源", count, -1, 0) : null;
                show(activity.requested);
                break;
            }
            default:
                break;
        }
    }

    private void show(boolean done) {
        List list = new ArrayList();
        if (pcEntry != null) {
            list.add(pcEntry);
        }
        list.addAll(categories);
        activity.websiteList = list;
        activity.hasLoaded = true;
        if (done || !list.isEmpty()) {
            activity.refreshWebsiteList();
        } else {
            activity.adapter.notifyDataSetChanged();
        }
    }
}
