package com.cyvolio.downloadprovider.util.dialog;

import android.content.Context;

import com.cyvolio.downloadprovider.commonview.dialog.ConfirmDialog;

/** The dialog shown while a file operation runs, with its tip and buttons. */
public class ProgressDialog2 extends ConfirmDialog {

    public ProgressDialog2(Context context) {
        super(context);
    }

    public void setTipText(String text) {
        setMessage(text);
    }

    public void setLoadingText(String text) {
        setMessage(text);
    }
}
