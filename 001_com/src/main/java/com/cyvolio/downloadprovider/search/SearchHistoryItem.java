package com.cyvolio.downloadprovider.search;

/** A word searched, as the search tab's history list shows it. */
public class SearchHistoryItem extends SearchHistoryRecord {
    public SearchHistoryItem(String keyword, int wordType, long time) {
        super(keyword, wordType, time);
    }
}
