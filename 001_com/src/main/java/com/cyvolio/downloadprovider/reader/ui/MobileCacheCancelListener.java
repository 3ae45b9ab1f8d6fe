package com.cyvolio.downloadprovider.reader.ui;

import android.content.DialogInterface;

/** No caching over mobile data. */
class MobileCacheCancelListener implements DialogInterface.OnCancelListener {
    private final XLReaderFragment fragment;

    MobileCacheCancelListener(XLReaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        fragment.downloadDialog = null;
    }
}
