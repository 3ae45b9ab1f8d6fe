package com.cyvolio.downloadprovider.reader.ui;

import android.content.DialogInterface;

/** Cache over mobile data after all: caching starts. */
class MobileCacheConfirmListener implements DialogInterface.OnClickListener {
    private final XLReaderFragment fragment;

    MobileCacheConfirmListener(XLReaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        fragment.downloadDialog = null;
        fragment.handler.obtainMessage(5011).sendToTarget();
    }
}
