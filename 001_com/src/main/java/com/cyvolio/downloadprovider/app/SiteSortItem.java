package com.cyvolio.downloadprovider.app;

import com.cyvolio.downloadprovider.model.protocol.website.SiteInfo;

/** A site of the import list with its checked state, sorted by download count, most first. */
class SiteSortItem implements Comparable<SiteSortItem> {
    final SiteInfo site;
    final Boolean checked;

    SiteSortItem(AddWebSitesActivity activity, SiteInfo site, Boolean checked) {
        this.site = site;
        this.checked = checked;
    }

    @Override
    public int compareTo(SiteSortItem other) {
        return other.site.downloadCount < site.downloadCount ? -1 : (other.site.downloadCount == site.downloadCount ? 0 : 1);
    }
}
