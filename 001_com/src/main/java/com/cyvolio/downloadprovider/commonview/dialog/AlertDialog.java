package com.cyvolio.downloadprovider.commonview.dialog;

import android.content.Context;
import android.view.View;

/** A message with one button, which closes it (after its listener, if any). */
public class AlertDialog extends ConfirmDialog {

    public AlertDialog(Context context) {
        this(context, 0);
    }

    public AlertDialog(Context context, int theme) {
        super(context, theme);
        cancelButton.setVisibility(View.GONE);
    }

    @Override
    public void initButtons() {
        cancelButton.setVisibility(View.GONE);
        confirmButton.setVisibility(View.VISIBLE);
    }
}
