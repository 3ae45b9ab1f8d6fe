package com.cyvolio.downloadprovider.download.collection.fragment;

import android.view.View;

/** The error view's "refresh": loads the page again. */
final class RefreshClickListener implements View.OnClickListener {
    final DLCenterCollectionWebFragment fragment;

    RefreshClickListener(DLCenterCollectionWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.refreshData();
    }
}
