package com.cyvolio.downloadprovider.search.util;

import com.cyvolio.downloadprovider.model.SiteHistory;

import java.util.Comparator;

/** The most downloaded-from site first. */
class SiteHistoryCountComparator implements Comparator<SiteHistory> {
    @Override
    public int compare(SiteHistory a, SiteHistory b) {
        return Integer.compare(b.downloadCount, a.downloadCount);
    }
}
