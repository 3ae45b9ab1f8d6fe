package com.cyvolio.downloadprovider.util.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.cyvolio.downloadprovider.commonview.dialog.ConfirmDialog;

/** The message dialog of the scan and transfer screens: a ConfirmDialog with a title icon. */
public class ScanMessageDialog extends ConfirmDialog {

    public ScanMessageDialog(Context context) {
        super(context);
    }

    public void setTitleIcon(Drawable icon) {
        setIcon(icon);
    }
}
