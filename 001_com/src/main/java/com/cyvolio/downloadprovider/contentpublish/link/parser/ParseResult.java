package com.cyvolio.downloadprovider.contentpublish.link.parser;

/** What a link's page says of itself: its address, title, description and picture. */
public class ParseResult {
    public String url;
    public String title;
    public String desc;
    public String imageUrl;

    public ParseResult(String url) {
        this.url = url;
    }
}
