package com.cyvolio.downloadprovider.qrcode;

import android.view.View;

/** The result's cancel button closes it. */
final class CancelClickListener implements View.OnClickListener {
    private final QRCodeScannerResultURLDlgActivity activity;

    CancelClickListener(QRCodeScannerResultURLDlgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
