package com.cyvolio.downloadprovider.commonview.dialog;

import android.content.Context;
import android.content.DialogInterface;

/**
 * The question before a task goes on over the mobile network: the primary button (right) and the
 * secondary one (left). With auto-dismiss off, a button leaves the dialog open for its listener
 * to close.
 */
public class ResumeTaskDialog extends ConfirmDialog {

    private boolean autoDismiss = true;

    public ResumeTaskDialog(Context context) {
        super(context);
    }

    public void setPrimaryText(String text) {
        setConfirmText(text);
    }

    public void setSecondaryText(String text) {
        setCancelText(text);
    }

    public void setPrimaryListener(DialogInterface.OnClickListener listener) {
        setConfirmListener(listener);
    }

    public void setSecondaryListener(DialogInterface.OnClickListener listener) {
        setCancelListener(listener);
    }

    public void setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
    }

    @Override
    public void dismiss() {
        if (autoDismiss || !isShowing()) {
            super.dismiss();
        }
    }

    /** Closes the dialog even when auto-dismiss is off. */
    public void forceDismiss() {
        super.dismiss();
    }
}
