package com.cyvolio.downloadprovider.model;

import com.cyvolio.downloadprovider.frame.thunder.RefreshMode;

/** A download or play reached from a home page card: the card's module, resource and feed refresh. */
public class HomePageDownReportExtra extends DownloadReportInfoExtra {
    public String mConsumetype;
    public String mMoudle;
    public String mResid;
    public String mRestype;
    public String mRefreshtime;
    public String mCollector;
    public String mCatagory;
    public RefreshMode mRefreshMode;

    /** "top" for a pull-down refresh, "bottom" for a pull-up one, "" when the feed wasn't refreshed. */
    public String getRefreshModeStr() {
        if (mRefreshMode == null) {
            return "";
        }
        return mRefreshMode == RefreshMode.TOP ? "top" : "bottom";
    }
}
