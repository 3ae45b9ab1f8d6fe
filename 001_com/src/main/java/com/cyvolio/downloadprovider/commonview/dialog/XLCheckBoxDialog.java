package com.cyvolio.downloadprovider.commonview.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * A confirmation with an optional check box (shown when it has a text) and a right-hand confirm
 * button.
 */
public class XLCheckBoxDialog extends DeleteConfirmDialog {

    public XLCheckBoxDialog(Context context) {
        super(context);
    }

    /** Null hides the check box. */
    public void setCheckStr(String text) {
        if (text == null) {
            setCheckBoxVisibility(View.GONE);
        } else {
            setCheckBoxText(text);
        }
    }

    public boolean getCheckBoxState() {
        return isCheckBoxChecked();
    }

    public void setBtnRightClickListener(DialogInterface.OnClickListener listener) {
        setConfirmListener(listener);
    }
}
