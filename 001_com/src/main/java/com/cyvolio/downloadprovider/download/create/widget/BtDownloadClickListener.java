/*
 * Download button handler for the BT file dialog. It reports the click, then shows a toast and
 * stops if no file is selected. On a mobile network it asks for confirmation in an XLAlertDialog,
 * and BtMobileNetworkConfirmListener starts the task from there. In the other cases it calls
 * createTask directly.
 */
package com.cyvolio.downloadprovider.download.create.widget;

import android.view.View;

import com.cyvolio.xllib.android.NetworkHelper;
import com.cyvolio.common.commonview.dialog.XLAlertDialog;
import com.cyvolio.downloadprovider.commonview.XLToast;
import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.download.report.DownloadReporter;

final class BtDownloadClickListener implements View.OnClickListener {
    final BtFileExplorerDialogActivity activity;

    BtDownloadClickListener(BtFileExplorerDialogActivity btFileExplorerDialogActivity) {
        this.activity = btFileExplorerDialogActivity;
    }

    @Override
    public final void onClick(View view) {
        // The report is sent before the selection check, so clicks with nothing selected are
        // counted too.
        DownloadReporter.reportBtFileDialogClick(BtFileExplorerDialogActivity.access$5800(), "download", this.activity.reportParam);
        if (this.activity.selectedItems.size() == 0) {
            XLToast.showToast(this.activity.getApplicationContext(), "请至少选择一个文件");
        } else if (NetworkHelper.isNetworkAvailable()) {
            if (NetworkHelper.isMobileNetwork()) {
                // An earlier dialog is dismissed and dropped before a new one is built, so two
                // confirmation dialogs never stack.
                if (this.activity.networkAlertDialog != null) {
                    this.activity.networkAlertDialog.dismiss();
                    this.activity.networkAlertDialog = null;
                }
                this.activity.networkAlertDialog = new XLAlertDialog(this.activity);
                this.activity.networkAlertDialog.setMessage(this.activity.getString(R.string.net_change_mobile_createtask_tips));
                this.activity.networkAlertDialog.setConfirmButtonText(this.activity.getString(R.string.net_change_confirm_createtask));
                this.activity.networkAlertDialog.setCancelButtonText(this.activity.getString(R.string.net_change_close));
                this.activity.networkAlertDialog.setCanceledOnTouchOutside(true);
                // The cancel button is hidden, but a touch outside the dialog can still close it.
                this.activity.networkAlertDialog.setCancelButtonHidden(true);
                this.activity.networkAlertDialog.setOnClickConfirmButtonListener(new BtMobileNetworkConfirmListener(this.activity));
                this.activity.networkAlertDialog.setOnClickCancelButtonListener(new BtMobileNetworkCancelListener(this.activity));
                this.activity.networkAlertDialog.show();
                // Returning here leaves task creation to the confirm listener.
                return;
            }
            this.activity.createTask();
        } else {
            this.activity.createTask();
        }
    }
}
