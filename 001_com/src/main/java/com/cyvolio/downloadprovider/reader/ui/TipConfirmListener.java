package com.cyvolio.downloadprovider.reader.ui;

import android.content.DialogInterface;

/** The cache tip is read: it closes. */
class TipConfirmListener implements DialogInterface.OnClickListener {
    private final XLReaderFragment fragment;

    TipConfirmListener(XLReaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
