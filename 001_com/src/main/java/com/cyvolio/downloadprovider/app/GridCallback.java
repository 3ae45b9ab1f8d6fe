package com.cyvolio.downloadprovider.app;

import com.cyvolio.downloadprovider.model.SiteItem;

/** A site tapped in NavigateGridView. */
public interface GridCallback {
    void onItemClick(SiteItem site);
}
