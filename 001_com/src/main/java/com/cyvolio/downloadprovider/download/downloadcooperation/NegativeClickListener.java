package com.cyvolio.downloadprovider.download.downloadcooperation;

import android.content.DialogInterface;

import com.cyvolio.downloadprovider.cooperation.data.CooperationInfo;
import com.cyvolio.downloadprovider.cooperation.report.CooperationStats;

/** The location dialog's cancel: reported; the dialog closes. */
final class NegativeClickListener implements DialogInterface.OnClickListener {
    private final CooperationActivity activity;
    private final String displayLocation;
    private final CooperationInfo info;

    NegativeClickListener(CooperationActivity activity, String displayLocation, CooperationInfo info) {
        this.activity = activity;
        this.displayLocation = displayLocation;
        this.info = info;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CooperationStats.reportClick(displayLocation, info.cooperationId, "cancel");
    }
}
