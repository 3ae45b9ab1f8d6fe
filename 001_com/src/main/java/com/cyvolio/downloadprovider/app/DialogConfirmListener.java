package com.cyvolio.downloadprovider.app;

import android.content.DialogInterface;

/** The "already signed in" dialog of UnionLoginActvity understood: it closes. */
final class DialogConfirmListener implements DialogInterface.OnClickListener {
    private final UnionLoginActvity activity;

    DialogConfirmListener(UnionLoginActvity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.dismissDialog();
    }
}
