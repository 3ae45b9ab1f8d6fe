package com.cyvolio.downloadprovider.app;

import com.cyvolio.downloadprovider.model.SiteItem;
import com.cyvolio.downloadprovider.model.SiteManager;
import com.cyvolio.downloadprovider.model.SiteNavigation;
import com.cyvolio.downloadprovider.util.XMLLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The site navigation list answered for BrowserGridView: its sites take the place of the stored
 * ones of the list (the user's own stay after them), the list is not asked for again in this
 * version, and the grid shows the merged sites.
 */
class NavigationCallback implements XMLLoader.OnLoadXMLCompletedListener {
    private final BrowserGridView view;

    NavigationCallback(BrowserGridView view) {
        this.view = view;
    }

    @Override
    public void onLoadXMLCompleted(Object result, int what, String otherMsg) {
        if (!(result instanceof List)) {
            view.navigateThread.start();
            return;
        }
        List navigation = (List) result;
        List netSites = new ArrayList();
        for (int i = 0; i < navigation.size(); i++) {
            SiteNavigation site = (SiteNavigation) navigation.get(i);
            netSites.add(new SiteItem(site.getName(), site.getIconString(), site.getUrl(), 0, 0, 0));
        }
        List merged = view.mergeSiteList(SiteManager.getInstance(view.activity).getSites(), netSites);
        view.clearNeedUpdateFlag();
        view.iconHandler.obtainMessage(GridIconHandler.MSG_SITES_READ, merged).sendToTarget();
    }
}
