package com.cyvolio.downloadprovider.util.dialog;

import android.content.Context;

import com.cyvolio.downloadprovider.commonview.dialog.ConfirmDialog;

/** The app's one-button message dialog: a ConfirmDialog with its confirm button only. */
public class XLAlertDialog extends ConfirmDialog {

    public XLAlertDialog(Context context) {
        super(context);
        hideCancelButton();
    }
}
