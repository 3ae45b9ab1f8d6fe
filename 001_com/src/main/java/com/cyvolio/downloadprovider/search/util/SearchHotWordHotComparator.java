package com.cyvolio.downloadprovider.search.util;

import com.cyvolio.downloadprovider.search.SearchHotWord;

import java.util.Comparator;

/** The hottest word first. */
class SearchHotWordHotComparator implements Comparator<SearchHotWord> {
    @Override
    public int compare(SearchHotWord a, SearchHotWord b) {
        return Long.compare(b.mHot, a.mHot);
    }
}
