package com.cyvolio.downloadprovider.frame.thunder.ui;

import android.content.DialogInterface;

/** Cancelling the loading dialog ends the list's refreshing state. */
class CancelListener implements DialogInterface.OnCancelListener {
    private final ThunderFragment mFragment;

    CancelListener(ThunderFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        mFragment.dismissProgerss();
        mFragment.mPlgLv.onRefreshComplete();
    }
}
