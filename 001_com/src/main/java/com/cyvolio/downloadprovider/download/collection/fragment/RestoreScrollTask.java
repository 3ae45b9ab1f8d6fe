package com.cyvolio.downloadprovider.download.collection.fragment;

import android.view.View;

import com.cyvolio.downloadprovider.R;

/** Scrolls the page back to where it was left (lastScrollY). */
final class RestoreScrollTask implements Runnable {
    final DLCenterCollectionWebFragment fragment;

    RestoreScrollTask(DLCenterCollectionWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        View root = fragment.getView();
        View scrollView = root == null ? null : root.findViewById(R.id.scrollview);
        if (scrollView != null) {
            scrollView.scrollTo(0, fragment.lastScrollY);
        }
    }
}
