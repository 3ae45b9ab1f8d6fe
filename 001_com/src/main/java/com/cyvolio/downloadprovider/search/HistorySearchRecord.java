package com.cyvolio.downloadprovider.search;

/** A word searched, as the older search page's record list shows it (content is the word). */
public class HistorySearchRecord {
    public String content;
}
