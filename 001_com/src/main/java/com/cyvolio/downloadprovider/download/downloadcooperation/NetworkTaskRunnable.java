package com.cyvolio.downloadprovider.download.downloadcooperation;

import com.cyvolio.downloadprovider.cooperation.data.CooperationInfo;

import java.util.ArrayList;

/** On Wi-Fi again: the pending cooperating apps download in the background. */
final class NetworkTaskRunnable implements Runnable {
    private final DownloadCooperationControl control;

    NetworkTaskRunnable(DownloadCooperationControl control) {
        this.control = control;
    }

    @Override
    public void run() {
        if (control.pendingCooperations == null) {
            return;
        }
        for (CooperationInfo info : new ArrayList<CooperationInfo>(control.pendingCooperations)) {
            control.downloadApkInBackground(info);
        }
    }
}
