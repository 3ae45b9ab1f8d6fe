/*
 * Select-all toggle for the BT file list. It computes the opposite of the activity's allSelected
 * flag, reports it, and passes it to access$5500 and access$4100.
 */
package com.cyvolio.downloadprovider.download.create.widget;

import android.view.View;

import com.cyvolio.downloadprovider.download.report.DownloadReporter;

final class BtSelectAllClickListener implements View.OnClickListener {
    final BtFileExplorerDialogActivity activity;

    BtSelectAllClickListener(BtFileExplorerDialogActivity btFileExplorerDialogActivity) {
        this.activity = btFileExplorerDialogActivity;
    }

    @Override
    public final void onClick(View view) {
        // This is the target state. For example, if allSelected is true, selectAll is false and
        // "cancel_all" is reported.
        boolean selectAll = !this.activity.allSelected;
        if (selectAll) {
            DownloadReporter.reportBtFileDialogClick(BtFileExplorerDialogActivity.access$5800(), "select_all", this.activity.reportParam);
        } else {
            DownloadReporter.reportBtFileDialogClick(BtFileExplorerDialogActivity.access$5800(), "cancel_all", this.activity.reportParam);
        }
        BtFileExplorerDialogActivity.access$5500(this.activity, selectAll);
        BtFileExplorerDialogActivity.access$4100(this.activity, selectAll);
    }
}
