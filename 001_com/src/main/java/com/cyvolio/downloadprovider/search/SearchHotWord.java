package com.cyvolio.downloadprovider.search;

/** A hot word of the hot data server (or the kept copy): its name, how hot it is, its kind and page. */
public class SearchHotWord {
    public String mName;
    public long mHot;
    public String mType;
    public String mUrl;
}
