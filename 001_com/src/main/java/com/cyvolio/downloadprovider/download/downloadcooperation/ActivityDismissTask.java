package com.cyvolio.downloadprovider.download.downloadcooperation;

import android.app.Activity;

/** ActivityDismissListener for the location dialog. */
final class ActivityDismissTask extends ActivityDismissListener {
    ActivityDismissTask(Activity activity) {
        super(activity);
    }
}
