/*
 * Click listener for the dialog mask whose onClick body is empty, so a tap there runs no code.
 */
package com.cyvolio.downloadprovider.download.create.widget;

import android.view.View;

final class BtMaskClickListener implements View.OnClickListener {
    final BtFileExplorerDialogActivity activity;

    BtMaskClickListener(BtFileExplorerDialogActivity btFileExplorerDialogActivity) {
        this.activity = btFileExplorerDialogActivity;
    }

    @Override
    public final void onClick(View view) {
    }
}
