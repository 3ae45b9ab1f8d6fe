package com.cyvolio.downloadprovider.reader.ui;

import android.content.DialogInterface;

/** Stop caching: the running cache is cancelled and the cache button comes back. */
class PauseCacheConfirmListener implements DialogInterface.OnClickListener {
    private final XLReaderFragment fragment;

    PauseCacheConfirmListener(XLReaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (fragment.downloadTask != null) {
            fragment.downloadTask.cancelled = true;
        }
        fragment.setCacheLoading(false);
        dialog.dismiss();
        fragment.downloadDialog = null;
    }
}
