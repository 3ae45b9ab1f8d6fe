package com.cyvolio.downloadprovider.app;

import android.content.DialogInterface;

/** The "already signed in" dialog of UnionLoginActvity gone: there is nothing to sign in, the screen closes. */
final class DialogDismissListener implements DialogInterface.OnDismissListener {
    private final UnionLoginActvity activity;

    DialogDismissListener(UnionLoginActvity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.finish();
    }
}
