package com.cyvolio.downloadprovider.util.dialog;

import android.content.Context;
import android.view.View;

import com.cyvolio.downloadprovider.commonview.dialog.ConfirmDialog;

/** A message with one button (setButtonText, setOnButtonClickListener). */
public class MessageDialog extends ConfirmDialog {

    public MessageDialog(Context context) {
        super(context);
    }

    public void setOnButtonClickListener(View.OnClickListener listener) {
        hideCancelButton();
        setConfirmListener(listener);
    }
}
