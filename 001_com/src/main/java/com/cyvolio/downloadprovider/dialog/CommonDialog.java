package com.cyvolio.downloadprovider.dialog;

import android.content.Context;
import android.content.DialogInterface;

import com.cyvolio.downloadprovider.commonview.dialog.ConfirmDialog;

/** ConfirmDialog under the names the cooperation screens use: left is the cancel button, right the confirm one. */
public class CommonDialog extends ConfirmDialog {
    /** style: the dialog's look (0: the plain one, the only one here). */
    public CommonDialog(Context context, byte style) {
        super(context);
    }

    public void setLeftText(String text) {
        setLeftButtonText(text);
    }

    public void setRightText(String text) {
        setRightButtonText(text);
    }

    public void setLeftListener(DialogInterface.OnClickListener listener) {
        setLeftClickListener(listener);
    }

    public void setRightListener(DialogInterface.OnClickListener listener) {
        setRightClickListener(listener);
    }
}
