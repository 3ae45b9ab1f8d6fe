package com.cyvolio.downloadprovider.search;

class HotWordsReloadCallback implements HotWordsCallback {
    private final SearchTabFragment fragment;

    HotWordsReloadCallback(SearchTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void reload() {
        if (fragment.isAdded()) {
            fragment.loadHotWords();
        }
    }
}
