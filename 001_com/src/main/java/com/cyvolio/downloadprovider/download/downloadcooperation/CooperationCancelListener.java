package com.cyvolio.downloadprovider.download.downloadcooperation;

import android.content.DialogInterface;

import com.cyvolio.downloadprovider.cooperation.data.CooperationInfo;
import com.cyvolio.downloadprovider.cooperation.report.CooperationStats;

/** The scene dialog's cancel: reported; the dialog closes. */
final class CooperationCancelListener implements DialogInterface.OnClickListener {
    private final CooperationActivity activity;
    private final String displayStation;
    private final CooperationInfo info;

    CooperationCancelListener(CooperationActivity activity, String displayStation, CooperationInfo info) {
        this.activity = activity;
        this.displayStation = displayStation;
        this.info = info;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CooperationStats.reportClick(displayStation, info.cooperationId, "cancel");
    }
}
