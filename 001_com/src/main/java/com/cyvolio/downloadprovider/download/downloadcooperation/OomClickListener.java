package com.cyvolio.downloadprovider.download.downloadcooperation;

import android.content.Context;
import android.content.DialogInterface;

import com.cyvolio.downloadprovider.cooperation.CooperationRepository;
import com.cyvolio.downloadprovider.cooperation.data.CooperationInfo;

/**
 * The low-storage dialog's confirm: the cooperating app the config offers for that scene (the
 * scene's id: play 1001, open while downloading 1002, continue a download 1005) opens or downloads.
 */
final class OomClickListener implements DialogInterface.OnClickListener {
    private final DownloadCooperationControl control;
    private final DownloadCooperationControl.FromType type;
    private final Context context;

    OomClickListener(DownloadCooperationControl control, DownloadCooperationControl.FromType type, Context context) {
        this.control = control;
        this.type = type;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        control.oomDialogShowing = false;
        int scene = type == DownloadCooperationControl.FromType.PLAY ? 1001 : type == DownloadCooperationControl.FromType.BXBB ? 1002 : 1005;
        CooperationInfo info = CooperationRepository.getInstance().getInfo(scene);
        if (info != null) {
            DownloadCooperationControl.startCooperationTask(context, info);
        }
    }
}
