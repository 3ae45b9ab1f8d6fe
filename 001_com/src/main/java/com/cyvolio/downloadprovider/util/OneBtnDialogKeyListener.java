package com.cyvolio.downloadprovider.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;

/** The back key on a pay dialog: the dialog closes and so does the pay screen under it. */
public class OneBtnDialogKeyListener implements DialogInterface.OnKeyListener {

    private final Activity activity;

    public OneBtnDialogKeyListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) {
            return keyCode == KeyEvent.KEYCODE_BACK;
        }
        dialog.dismiss();
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
        return true;
    }
}
