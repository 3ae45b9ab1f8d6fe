package com.cyvolio.downloadprovider.web;

import java.io.Serializable;
import java.util.ArrayList;

/** One link of a sniffer page, as the browser's sniffer panel lists it. */
public class SnifferMediaItem implements Serializable {
    public String referer;
    public String url;
    public String realUrl;
    public String urlToFormat;
    public String name;
    public long fileSize;
    public String ext;
    public int type;
    public boolean hasSubUrls;
    public ArrayList<String> subUrls;
}
