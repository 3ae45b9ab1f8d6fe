package com.cyvolio.downloadprovider.app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.bp.BpToken;
import com.cyvolio.downloadprovider.model.SiteEntry;
import com.cyvolio.downloadprovider.model.protocol.website.GetHistorySiteBox;
import com.cyvolio.downloadprovider.model.protocol.website.GetRecommendSiteBox;
import com.cyvolio.downloadprovider.model.protocol.website.ResourceInfo;
import com.cyvolio.downloadprovider.model.protocol.website.WebSiteInfo;
import com.cyvolio.downloadprovider.model.protocol.website.WebSitesResult;

import java.util.HashSet;
import java.util.Set;

/**
 * AddWebSiteAddPageActivity's messages: a page of the category's (or the PC's) sites arrives (a
 * stored site starts checked; a full page asks for the next), 207 the stored sites were read
 * again, 255 a new toast may show.
 */
class AddPageHandler extends Handler {
    static final int MSG_STORED_READ = 207;
    private static final int PAGE_SIZE = 10;
    private final AddWebSiteAddPageActivity activity;

    AddPageHandler(AddWebSiteAddPageActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 255:
                activity.toastShown = false;
                break;
            case MSG_STORED_READ:
                markStored();
                activity.listAdapter.notifyDataSetChanged();
                break;
            case GetRecommendSiteBox.MSG_RESULT:
            case GetHistorySiteBox.MSG_RESULT:
                onSites(msg);
                break;
            default:
                break;
        }
    }

    private void onSites(Message msg) {
        Object result = msg.obj instanceof BpToken ? ((BpToken) msg.obj).mResult : null;
        activity.loadingVisible = false;
        activity.findViewById(R.id.website_firstin_loading).setVisibility(View.GONE);
        if (msg.arg1 != 0 || !(result instanceof WebSitesResult)) {
            if (activity.itemList.isEmpty()) {
                activity.showErrorView();
            }
            return;
        }
        WebSitesResult sites = (WebSitesResult) result;
        for (WebSiteInfo info : sites.sitesList) {
            ResourceInfo site = new ResourceInfo();
            site.name = info.siteName;
            site.url = info.siteUrl;
            site.iconUrl = info.logoUrl;
            site.description = info.siteInfo;
            site.downloadCount = info.downloadTimes;
            activity.itemList.add(site);
            activity.checkedStates.add(Boolean.FALSE);
        }
        markStored();
        activity.isFirstLoad = false;
        if (activity.itemList.isEmpty()) {
            activity.findViewById(R.id.emptyView).setVisibility(View.VISIBLE);
        }
        activity.listAdapter.notifyDataSetChanged();
        activity.updateRightButton();
        if (msg.what == GetRecommendSiteBox.MSG_RESULT && sites.sitesList.size() >= PAGE_SIZE) {
            activity.pageIndex++;
            activity.loadData();
        }
    }

    /** Each listed site is checked when the user stored it. */
    private void markStored() {
        Set<String> stored = new HashSet<String>();
        if (activity.siteList != null) {
            for (Object entry : activity.siteList) {
                stored.add(((SiteEntry) entry).getUrl());
            }
        }
        for (int i = 0; i < activity.itemList.size(); i++) {
            activity.checkedStates.set(i, Boolean.valueOf(stored.contains(((ResourceInfo) activity.itemList.get(i)).url)));
        }
    }
}
