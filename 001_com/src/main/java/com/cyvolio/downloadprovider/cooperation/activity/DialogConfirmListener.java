package com.cyvolio.downloadprovider.cooperation.activity;

import android.content.DialogInterface;

import com.cyvolio.downloadprovider.cooperation.model.ButtonConfig;
import com.cyvolio.downloadprovider.cooperation.report.CooperationStatistics;

/** The scene dialog's confirm: the cooperating app opens when it is there, else it downloads. */
final class DialogConfirmListener implements DialogInterface.OnClickListener {
    private final CooperationActivity activity;
    private final String station;
    private final ButtonConfig config;
    private final String place;

    DialogConfirmListener(CooperationActivity activity, String station, ButtonConfig config, String place) {
        this.activity = activity;
        this.station = station;
        this.config = config;
        this.place = place;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CooperationStatistics.reportClick(place, config.appId, "confirm_" + station);
        activity.openOrDownload(activity, config);
    }
}
