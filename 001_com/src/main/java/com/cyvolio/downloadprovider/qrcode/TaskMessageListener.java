package com.cyvolio.downloadprovider.qrcode;

import android.os.Message;

import com.cyvolio.downloadprovider.common.handler.TaskListener;

/** Hands the task messages of the scan result's download to the screen. */
final class TaskMessageListener implements TaskListener {
    private final QRCodeScannerResultURLDlgActivity activity;

    TaskMessageListener(QRCodeScannerResultURLDlgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        QRCodeScannerResultURLDlgActivity.handleTaskMessage(activity, msg);
    }
}
