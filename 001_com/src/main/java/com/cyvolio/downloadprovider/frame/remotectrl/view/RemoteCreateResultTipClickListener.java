package com.cyvolio.downloadprovider.frame.remotectrl.view;

import android.view.View;

/**
 * A tap on the tip opens the device's remote download list and closes the tip.
 */
class RemoteCreateResultTipClickListener implements View.OnClickListener {
    private final RemoteCreateResultTip tip;

    RemoteCreateResultTipClickListener(RemoteCreateResultTip tip) {
        this.tip = tip;
    }

    @Override
    public void onClick(View v) {
        RemoteCreateResultTip.startDownloadList(tip);
        tip.dismiss();
    }
}
