package com.cyvolio.downloadprovider.search;

/** Hears the word the search bar's hint shows now. */
public interface SearchTextListener {
    void onSearchText(String text);
}
