package com.cyvolio.downloadprovider.cooperation.activity;

import android.app.Activity;

/** DialogDismissListener for the confirm dialog. */
final class DialogShowDismissListener extends DialogDismissListener {
    DialogShowDismissListener(Activity activity) {
        super(activity);
    }
}
