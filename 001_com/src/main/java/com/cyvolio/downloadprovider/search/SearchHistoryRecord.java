package com.cyvolio.downloadprovider.search;

/** A word searched, as the history lists of the big search screen read it. */
public class SearchHistoryRecord extends SearchItem {
    public SearchHistoryRecord(String keyword, int wordType, long time) {
        super(keyword, wordType, time);
    }
}
