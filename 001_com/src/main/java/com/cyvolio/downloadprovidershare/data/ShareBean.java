package com.cyvolio.downloadprovidershare.data;

/** What is shared: where from, the page's address, its picture, title and text. */
public class ShareBean {
    public String from;
    public String url;
    public String iconUrl;
    public String title;
    public String content;
    public Object extraInfo;
    public String publisherId;
    /** The signed-in user who shares, and the shared video (a feed card's share). */
    public String userId;
    public ShareInfo shareInfo;

    public ShareBean(String from, String url, String iconUrl, String title, String content) {
        this.from = from;
        this.url = url;
        this.iconUrl = iconUrl;
        this.title = title;
        this.content = content;
    }
}
