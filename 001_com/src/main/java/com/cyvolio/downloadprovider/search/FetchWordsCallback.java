package com.cyvolio.downloadprovider.search;

import java.util.List;

/** Hears the kept hot words that hold a key. */
public interface FetchWordsCallback {
    void onWordsFetched(List<SearchWord> words);
}
