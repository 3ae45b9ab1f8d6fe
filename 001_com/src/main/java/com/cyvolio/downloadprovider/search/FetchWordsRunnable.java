package com.cyvolio.downloadprovider.search;

import com.cyvolio.downloadprovider.search.util.FlowTextViewCallback;
import com.cyvolio.downloadprovider.search.util.SearchWordsLoader;

import java.util.ArrayList;
import java.util.List;

/** Picks the kept hot words that hold the key and hands them to the callback on the main thread. */
class FetchWordsRunnable implements Runnable {
    private final SearchTabFragment fragment;
    private final String key;
    private final FetchWordsCallback callback;

    FetchWordsRunnable(SearchTabFragment fragment, String key, FetchWordsCallback callback) {
        this.fragment = fragment;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public void run() {
        SearchWordsLoader.loadWords(null, 2, "searchHot", new FlowTextViewCallback() {
            @Override
            public void onWordsLoaded(List<SearchWord> words) {
                List<SearchWord> found = new ArrayList<SearchWord>();
                for (SearchWord w : words) {
                    if (key == null || w.name.contains(key)) {
                        found.add(w);
                    }
                }
                if (fragment.isAdded()) {
                    callback.onWordsFetched(found);
                }
            }
        });
    }
}
