package com.cyvolio.downloadprovider.cooperation.activity;

import android.app.Activity;
import android.content.DialogInterface;

/** The cooperation screen shows only its dialog: when the dialog closes, the screen closes. */
class DialogDismissListener implements DialogInterface.OnDismissListener {
    private final Activity activity;

    DialogDismissListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.finish();
    }
}
