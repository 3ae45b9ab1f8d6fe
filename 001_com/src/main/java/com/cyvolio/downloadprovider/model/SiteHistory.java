/*
 * Holds one visited site's name, address and download count and turns them into a ContentValues
 * row keyed by sitename, urladdr, downloadcount and accessTime.
 */
package com.cyvolio.downloadprovider.model;

import android.content.ContentValues;

import java.io.Serializable;

public class SiteHistory implements Serializable
{
    private int siteId;
    /**
     * Starts as an empty string, so the no-argument constructor leaves it non-null, while urladdr
     * stays null.
     */
    public String sitename ="";
    public String urladdr;
    public int downloadCount =0;
    public long accessTime;

    public SiteHistory(){}

    public SiteHistory(String sitename, String urlAddr){
        this.sitename = sitename;
        this.urladdr = urlAddr;
    }

    public SiteHistory(String sitename, String urlAddr,int downloadCount){
        this.sitename = sitename;
        this.urladdr = urlAddr;
        this.downloadCount = downloadCount;
    }

    public SiteHistory(int siteId, String sitename,String urlAddr){
        this.siteId = siteId;
        this.sitename = sitename;
        this.urladdr = urlAddr;
    }

    public ContentValues getContentValues()
    {
        ContentValues values = new ContentValues();

        values.put("sitename", this.sitename);
        values.put("urladdr", this.urladdr);
        values.put("downloadcount", this.downloadCount);
        // The time is taken from the clock at each call, not from the accessTime field, so two
        // calls on one object give different values.
        values.put("accessTime", (System.currentTimeMillis()));

        return values;
    }


}
