package com.cyvolio.downloadprovider.download.collection.fragment;

import com.cyvolio.downloadprovider.download.collection.view.DLCenterObservableScrollView;

/** Keeps where the page is scrolled to, for when it comes back. */
final class CollectionScrollListener implements DLCenterObservableScrollView.OnScrollListener {
    final DLCenterCollectionWebFragment fragment;

    CollectionScrollListener(DLCenterCollectionWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(int curY, int oldY) {
        fragment.lastScrollY = curY;
    }
}
