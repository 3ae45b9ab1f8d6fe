package com.cyvolio.downloadprovider.qrcode;

import android.view.View;

/** Makes a download task of the scanned link. */
final class DownloadClickListener implements View.OnClickListener {
    private final QRCodeScannerResultURLDlgActivity activity;
    private final String text;

    DownloadClickListener(QRCodeScannerResultURLDlgActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        QRCodeScannerResultURLDlgActivity.createDownloadTask(activity, text);
    }
}
