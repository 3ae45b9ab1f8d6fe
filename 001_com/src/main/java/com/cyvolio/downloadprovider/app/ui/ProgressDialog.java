package com.cyvolio.downloadprovider.app.ui;

import android.content.Context;

import com.cyvolio.downloadprovider.commonview.dialog.BatchDeleteDialog;

/** The older screens' progress dialog: a title, a message and a bar of done out of max. */
public class ProgressDialog extends BatchDeleteDialog {

    public ProgressDialog(Context context) {
        super(context);
    }

    public void setMax(int max) {
        setTotal(max);
    }
}
