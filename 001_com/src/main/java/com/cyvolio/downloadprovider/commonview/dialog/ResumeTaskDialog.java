package com.cyvolio.downloadprovider.commonview.dialog;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Asks whether to go on downloading (over a mobile network): the primary button is on the right,
 * the secondary on the left; either closes the dialog after its listener.
 */
public class ResumeTaskDialog extends ConfirmDialog {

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

    /** The buttons of this dialog always close it; kept for the callers that ask for it. */
    public void setAutoDismiss(boolean autoDismiss) {
    }
}
