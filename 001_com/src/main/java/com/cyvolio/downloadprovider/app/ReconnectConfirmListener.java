package com.cyvolio.downloadprovider.app;

import android.content.DialogInterface;
import com.cyvolio.pc.PcConnectInfo;

/** Connect to the scanned PC instead of the connected one. */
final class ReconnectConfirmListener implements DialogInterface.OnClickListener {
    final CameraActivity activity;
    private final PcConnectInfo info;

    ReconnectConfirmListener(CameraActivity activity, PcConnectInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CameraActivity.callConnectPc(activity, info);
    }
}
