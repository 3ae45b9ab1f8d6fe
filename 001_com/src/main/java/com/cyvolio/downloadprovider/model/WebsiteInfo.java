package com.cyvolio.downloadprovider.model;

import android.content.ContentValues;

import com.cyvolio.downloadprovider.browser.SiteHistory;

/** A page the browser showed: its title and address, as a row of the browse history. */
public class WebsiteInfo {
    public String title;
    public String url;

    public ContentValues toRecord() {
        return new SiteHistory(title, url).getContentValues();
    }
}
