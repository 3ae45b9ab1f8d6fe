package com.cyvolio.downloadprovider.cooperation;

import android.content.Context;
import android.content.DialogInterface;

import com.cyvolio.downloadprovider.cooperation.model.ButtonConfig;

/**
 * The low-storage dialog's confirm: the cooperating app the config offers for that scene (its
 * dialog's id: play 1001, open while downloading 1002, continue a download 1005) downloads.
 */
final class ControlConfirmListener implements DialogInterface.OnClickListener {
    private final DownloadCooperationControl control;
    private final DownloadCooperationControl.FromType from;
    private final Context context;

    ControlConfirmListener(DownloadCooperationControl control, DownloadCooperationControl.FromType from, Context context) {
        this.control = control;
        this.from = from;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        control.dialogShowing = false;
        int scene = from == DownloadCooperationControl.FromType.PLAY ? 1001 : from == DownloadCooperationControl.FromType.BXBB ? 1002 : 1005;
        ButtonConfig config = CooperationConfigManager.getInstance().getButtonConfig(scene);
        if (config != null) {
            DownloadCooperationControl.startDownload(context, config);
        }
    }
}
