package com.cyvolio.downloadprovider.app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.model.SiteItem;
import com.cyvolio.downloadprovider.model.protocol.website.GetHistorySiteBox;
import com.cyvolio.downloadprovider.model.protocol.website.GetRecommendSiteBox;
import com.cyvolio.downloadprovider.model.protocol.website.SiteListResponse;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * AddWebSitesActivity's messages: 1 the stored sites are being read, 2 they are read (the lists
 * are then requested), 3/4 a request or a change started, 5 the stored sites are read again (the
 * selected sites are then added or removed), 63 the next page of recommended sites, 100 a change
 * is done; and the two site lists' answers.
 */
class AddWebSitesHandler extends Handler {
    private static final int PAGE_SIZE = 10;
    private final AddWebSitesActivity activity;

    AddWebSitesHandler(AddWebSitesActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.findViewById(R.id.website_firstin_loading).setVisibility(View.VISIBLE);
                break;
            case 2:
                activity.loadSites();
                break;
            case 3:
            case 4:
                activity.busy = true;
                break;
            case 5:
                activity.addSelectedSites();
                break;
            case 63:
                ((WebSiteListAdapter) msg.obj).needLoadMore = false;
                activity.pageIndex++;
                activity.loadMoreSites();
                break;
            case 100:
                activity.busy = false;
                break;
            case GetRecommendSiteBox.MSG_RESULT: {
                SiteListResponse response = msg.arg1 == 0 ? SiteListResponse.fromToken(msg.obj, activity.pageIndex) : null;
                if (response != null) {
                    addSites(response, activity.recommendSites, activity.recommendChecked);
                    activity.recommendResponse = response;
                    // a full page: the server may hold more
                    activity.recommendAdapter.needLoadMore = response.sites.size() >= PAGE_SIZE;
                }
                activity.phoneLoaded = true;
                activity.busy = false;
                activity.onSitesLoaded(!activity.pcLoaded);
                break;
            }
            case GetHistorySiteBox.MSG_RESULT: {
                SiteListResponse response = msg.arg1 == 0 ? SiteListResponse.fromToken(msg.obj, 1) : null;
                if (response != null) {
                    addSites(response, activity.pcHistorySites, activity.pcHistoryChecked);
                    activity.pcHistoryResponse = response;
                }
                activity.pcLoaded = true;
                activity.onSitesLoaded(!activity.phoneLoaded);
                break;
            }
            default:
                break;
        }
    }

    /** A site already stored starts checked. */
    private void addSites(SiteListResponse response, List sites, List checked) {
        Set<String> stored = new HashSet<String>();
        if (activity.siteList != null) {
            for (Object item : activity.siteList) {
                stored.add(((SiteItem) item).getUrl());
            }
        }
        for (Object site : response.sites) {
            sites.add(site);
            checked.add(Boolean.valueOf(stored.contains(((com.cyvolio.downloadprovider.model.protocol.website.SiteInfo) site).url)));
        }
    }
}
