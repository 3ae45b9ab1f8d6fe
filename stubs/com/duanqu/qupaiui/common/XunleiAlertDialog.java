// Stand-in for the Qupai video SDK (outside code that no registry serves): the SDK's confirm dialog: a title, a message, a confirm and a cancel button.
package com.duanqu.qupaiui.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class XunleiAlertDialog extends AlertDialog {
    private CharSequence confirmText = "确定";
    private DialogInterface.OnClickListener confirmListener;

    public XunleiAlertDialog(Context context) {
        super(context);
        setButton(BUTTON_NEGATIVE, "取消", (DialogInterface.OnClickListener) null);
        setButton(BUTTON_POSITIVE, confirmText, (DialogInterface.OnClickListener) null);
    }

    public void setMessage(int resId) {
        setMessage(getContext().getString(resId));
    }

    public void setConfirmButtonText(int resId) {
        confirmText = getContext().getString(resId);
        setButton(BUTTON_POSITIVE, confirmText, confirmListener);
    }

    public void setOnClickConfirmButtonListener(DialogInterface.OnClickListener listener) {
        confirmListener = listener;
        setButton(BUTTON_POSITIVE, confirmText, listener);
    }

    public void setOnClickCancelButtonListener(DialogInterface.OnClickListener listener) {
        setButton(BUTTON_NEGATIVE, "取消", listener);
    }
}
