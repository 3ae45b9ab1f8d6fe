package com.cyvolio.downloadprovider.personal.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * The entry of the download-storage setting: opens the storage chooser screen
 * (app.ChooseSDcardActivity, by name, as it may be missing from the build).
 */
public class ChooseDownloadSDCardActivity {
    static final String CHOOSER = "com.cyvolio.downloadprovider.app.ChooseSDcardActivity";

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, CHOOSER);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
