package com.cyvolio.downloadprovider.download.downloadcooperation;

import android.app.Activity;
import android.content.DialogInterface;

/** The cooperation screen shows only its dialog: when the dialog closes, the screen closes. */
class ActivityDismissListener implements DialogInterface.OnDismissListener {
    private final Activity activity;

    ActivityDismissListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.finish();
    }
}
