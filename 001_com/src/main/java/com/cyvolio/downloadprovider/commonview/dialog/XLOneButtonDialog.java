package com.cyvolio.downloadprovider.commonview.dialog;

import android.content.Context;
import android.content.DialogInterface;

/** A message with one button at the bottom. */
public class XLOneButtonDialog extends AlertDialog {

    public XLOneButtonDialog(Context context) {
        super(context);
    }

    public void setBottomBtnStr(String text) {
        setConfirmText(text);
    }

    public void setBottomBtnListener(DialogInterface.OnClickListener listener) {
        setConfirmListener(listener);
    }
}
