package com.cyvolio.downloadprovider.search;

import android.content.DialogInterface;

/** The delete dialog closed: the tab lets go of it. */
class DeleteDialogDismissListener implements DialogInterface.OnDismissListener {
    private final SearchTabFragment fragment;

    DeleteDialogDismissListener(SearchTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (fragment.historyDialog == dialog) {
            fragment.historyDialog = null;
        }
    }
}
