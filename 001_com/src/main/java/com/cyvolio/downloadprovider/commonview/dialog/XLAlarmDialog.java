package com.cyvolio.downloadprovider.commonview.dialog;

import android.content.Context;
import android.content.DialogInterface;

/** The two-button alarm dialog, with the left/right names of its callers. */
public class XLAlarmDialog extends ConfirmDialog {

    public XLAlarmDialog(Context context) {
        super(context);
    }

    public XLAlarmDialog(Context context, int theme) {
        super(context, theme);
    }

    public void setLeftBtnStr(String text) {
        setCancelText(text);
    }

    public void setRightBtnStr(String text) {
        setConfirmText(text);
    }

    public void setLeftBtnListener(DialogInterface.OnClickListener listener) {
        setCancelListener(listener);
    }

    public void setRightBtnListener(DialogInterface.OnClickListener listener) {
        setConfirmListener(listener);
    }
}
