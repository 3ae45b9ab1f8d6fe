package com.cyvolio.downloadprovider.util.dialog;

import android.content.Context;

import com.cyvolio.downloadprovider.commonview.dialog.XLCheckBoxDialog;

/** The older screens' delete question: a message, a check box button (setButtonVisibility) and OK. */
public class ConfirmDialog2 extends XLCheckBoxDialog {

    public ConfirmDialog2(Context context) {
        super(context);
    }

    public void setButtonVisibility(int visibility) {
        setCheckBoxVisibility(visibility);
    }
}
