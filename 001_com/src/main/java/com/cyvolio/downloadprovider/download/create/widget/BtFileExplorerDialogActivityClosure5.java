package com.cyvolio.downloadprovider.download.create.widget;

import android.view.View;

/**
 * Click listener that does nothing and keeps a reference to the activity.
 */
final class BtFileExplorerDialogActivityClosure5 implements View.OnClickListener {
    final BtFileExplorerDialogActivity activity;

    BtFileExplorerDialogActivityClosure5(BtFileExplorerDialogActivity btFileExplorerDialogActivity) {
        this.activity = btFileExplorerDialogActivity;
    }

    @Override
    public final void onClick(View view) {
    }
}
