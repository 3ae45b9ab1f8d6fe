/*
 * Cancel button handler for BtFileExplorerDialogActivity: it finishes the activity, then reports a
 * "cancel" click with the activity's reportParam.
 */
package com.cyvolio.downloadprovider.download.create.widget;

import android.view.View;

import com.cyvolio.downloadprovider.download.report.DownloadReporter;

final class BtCancelClickListener implements View.OnClickListener {
    final BtFileExplorerDialogActivity activity;

    BtCancelClickListener(BtFileExplorerDialogActivity btFileExplorerDialogActivity) {
        this.activity = btFileExplorerDialogActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
        DownloadReporter.reportBtFileDialogClick(BtFileExplorerDialogActivity.access$5800(), "cancel", this.activity.reportParam);
    }
}
