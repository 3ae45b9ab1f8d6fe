package com.cyvolio.downloadprovider.web.website.model;

/** A website the user collected (TYPE_COLLECTED) or visited (TYPE_VISITED), with when. */
public class WebsiteItem extends WebsiteInfo {
    public static final int TYPE_COLLECTED = 1;
    public static final int TYPE_VISITED = 2;

    /** When it was collected or last visited (ms). */
    public long time;
    public int type;
    /** Set by the list: the first item of each day shows its date label. */
    public boolean showDateLabel;
    public String dateLabel;
}
