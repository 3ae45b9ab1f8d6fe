package com.cyvolio.downloadprovider.util.playurl;

/** A video whose play address is to be found again from its page: its id, page, referer and title. */
public class PlayUrlRequest {
    public String id;
    public boolean fromPlayRecord;
    public String url;
    public String referer;
    public String title;
}
