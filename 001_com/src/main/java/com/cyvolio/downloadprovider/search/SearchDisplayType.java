package com.cyvolio.downloadprovider.search;

/** What a search tab shows: the hot words or the history. */
public enum SearchDisplayType {
    hot, history
}
