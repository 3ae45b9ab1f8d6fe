/*
 * Describes one hot-movie entry and opens it. open() first reports two click stats, then picks a
 * path from openWith: a detail-page browser, a crack-VOD request built from this entry's fields,
 * or a browser started on detailUrl. Any other openWith value, null included, reports the clicks
 * but opens nothing. needShowCrackWaiting() tells callers whether the crack path will run, and
 * only that path uses the callback.
 */
package com.cyvolio.downloadprovider.homepage.info;

import android.app.Activity;

import com.cyvolio.downloadprovider.model.protocol.report.StatReporter;
import com.cyvolio.downloadprovider.util.crack.CrackRequestParams;
import com.cyvolio.downloadprovider.util.crack.CrackUtil;
import com.cyvolio.downloadprovider.util.crack.OnCrackCallback;
import com.cyvolio.downloadprovider.web.BrowserUtil;

public class HotMovieInfo {
    public static final String OPEN_CRACK = "browser";
    public static final String OPEN_DETAIL = "detail";
    public static final String OPEN_SNIFF = "sniff";
    public String desc;
    public String detailUrl;
    /**
     * Stays empty when the response lacks an id or gives null, so the parser never leaves it null
     * for the id report.
     */
    public String id = "";
    public String openWith;
    public String pic;
    public String playTag = "";
    public String playType = "";
    public String title;

    public boolean needShowCrackWaiting() {
        return OPEN_CRACK.equals(this.openWith);
    }

    public void open(Activity activity, OnCrackCallback onCrackCallback, Object refViewObj) {
        StatReporter.reportClickHomeMovie("mresource");
        StatReporter.reportClickHomeMovieId(this.id);
        // Calling equals on the constant keeps a null openWith from throwing.
        if (OPEN_DETAIL.equals(this.openWith)) {
            BrowserUtil.getInstance().startDetailPageBrowserActivity(activity, this.detailUrl, this.title);
        } else if (OPEN_CRACK.equals(this.openWith)) {
            CrackRequestParams params = new CrackRequestParams();
            // The entry's playType fills the request's ID field and playTag its TAG field.
            params.mID = this.playType;
            params.mNeedCopyRight = true;
            params.mRefURL = this.detailUrl;
            params.mTAG = this.playTag;
            params.mTitle = this.title;
            CrackUtil.getInstance().startCrackVod(refViewObj, activity, params, onCrackCallback);
        } else if (OPEN_SNIFF.equals(this.openWith)) {
            BrowserUtil.getInstance().startThunderBrowserWithUrl(activity, 0, this.detailUrl, true, null, true);
        }
    }
}
