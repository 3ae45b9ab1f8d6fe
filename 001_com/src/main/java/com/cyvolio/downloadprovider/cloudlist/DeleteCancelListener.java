package com.cyvolio.downloadprovider.cloudlist;

import android.content.DialogInterface;

/** The delete was called off: the dialog closes and the selection stays. */
class DeleteCancelListener implements DialogInterface.OnClickListener {
    private final CloudListMainFragment fragment;

    DeleteCancelListener(CloudListMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
