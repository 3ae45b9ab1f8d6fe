package com.cyvolio.downloadprovider.frame.thunder;

/**
 * One item of the home (thunder) tab's list, as the home server sends it in its "templist":
 * status is the item's plugin type (2 girl, 15 new resource, 14 tv), recomTime its recommend time
 * in seconds, title and img those of its first sub item.
 */
public class ThunderListItem {
    public String id;
    public int status;
    public String templet;
    public long recomTime;
    public String title;
    public String descri;
    public String img;
    public String url;
}
