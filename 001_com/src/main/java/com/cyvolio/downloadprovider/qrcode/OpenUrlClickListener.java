package com.cyvolio.downloadprovider.qrcode;

import android.view.View;

import com.cyvolio.downloadprovider.web.BrowserUtil;

/** Opens the scanned web link in the app's browser and closes the result. */
final class OpenUrlClickListener implements View.OnClickListener {
    private final QRCodeScannerResultURLDlgActivity activity;
    private final String url;

    OpenUrlClickListener(QRCodeScannerResultURLDlgActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        BrowserUtil.getInstance().startThunderBrowserWithUrl(activity, 0, url, false,
                BrowserUtil.StartFromType.unknow);
        activity.finish();
    }
}
