package com.cyvolio.downloadprovider.search;

import com.cyvolio.downloadprovider.search.util.FlowTextViewCallback;

import java.util.List;

/** The hot words loaded become the tab's words, a row of them picked at random. */
class SearchWordsCallback implements FlowTextViewCallback {
    private final SearchTabFragment fragment;

    SearchWordsCallback(SearchTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onWordsLoaded(List<SearchWord> words) {
        if (fragment.flowLayout != null && !words.isEmpty()) {
            fragment.hotWordList = words;
            SearchTabFragment.showRandomHotWords(fragment);
        }
    }
}
