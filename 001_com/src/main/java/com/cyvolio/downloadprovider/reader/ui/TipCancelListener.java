package com.cyvolio.downloadprovider.reader.ui;

import android.content.DialogInterface;

/** The cache tip is closed; the next tip builds it anew. */
class TipCancelListener implements DialogInterface.OnCancelListener {
    private final XLReaderFragment fragment;

    TipCancelListener(XLReaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        fragment.tipDialog = null;
    }
}
