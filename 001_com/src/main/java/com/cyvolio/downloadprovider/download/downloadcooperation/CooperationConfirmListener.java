package com.cyvolio.downloadprovider.download.downloadcooperation;

import android.content.DialogInterface;

import com.cyvolio.downloadprovider.cooperation.data.CooperationInfo;
import com.cyvolio.downloadprovider.cooperation.report.CooperationStats;

/** The scene dialog's confirm: the cooperating app opens when it is there, else it downloads. */
final class CooperationConfirmListener implements DialogInterface.OnClickListener {
    private final CooperationActivity activity;
    private final String displayStation;
    private final CooperationInfo info;
    private final String displayLocation;

    CooperationConfirmListener(CooperationActivity activity, String displayStation, CooperationInfo info, String displayLocation) {
        this.activity = activity;
        this.displayStation = displayStation;
        this.info = info;
        this.displayLocation = displayLocation;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CooperationStats.reportClick(displayLocation, info.cooperationId, "confirm_" + displayStation);
        activity.openOrDownload(activity, info);
    }
}
