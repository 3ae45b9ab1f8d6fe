package com.cyvolio.downloadprovider.search.util;

import com.cyvolio.downloadprovider.search.SearchWord;

import java.util.List;

/** Hears the hot words loaded (none: an empty list). */
public interface FlowTextViewCallback {
    void onWordsLoaded(List<SearchWord> words);
}
