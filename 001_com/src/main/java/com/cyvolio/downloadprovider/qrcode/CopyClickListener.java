package com.cyvolio.downloadprovider.qrcode;

import android.view.View;

import com.cyvolio.downloadprovider.qrcode.util.QrcodeUtil;

/** Copies the scanned text to the clipboard and closes the result. */
final class CopyClickListener implements View.OnClickListener {
    private final QRCodeScannerResultURLDlgActivity activity;
    private final String text;

    CopyClickListener(QRCodeScannerResultURLDlgActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        QrcodeUtil.copy2Clipboard(activity, text);
        activity.finish();
    }
}
