package com.cyvolio.downloadprovider.util.dialog;

import android.content.Context;

import com.cyvolio.downloadprovider.commonview.dialog.XLWaitingDialog;

/** The older screens' waiting dialog: a message over the given window background. */
public class WaitingDialog extends XLWaitingDialog {

    public WaitingDialog(Context context) {
        super(context);
    }

    public void setMessage(String message) {
        setProHintStr(message);
    }

    public void setBackgroundRes(int resId) {
        getWindow().setBackgroundDrawableResource(resId);
    }
}
