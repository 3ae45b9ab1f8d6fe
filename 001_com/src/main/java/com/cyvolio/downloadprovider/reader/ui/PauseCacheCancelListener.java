package com.cyvolio.downloadprovider.reader.ui;

import android.content.DialogInterface;

/** Caching goes on. */
class PauseCacheCancelListener implements DialogInterface.OnCancelListener {
    private final XLReaderFragment fragment;

    PauseCacheCancelListener(XLReaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        fragment.downloadDialog = null;
    }
}
