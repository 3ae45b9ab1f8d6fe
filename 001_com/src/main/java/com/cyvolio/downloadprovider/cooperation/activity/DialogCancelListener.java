package com.cyvolio.downloadprovider.cooperation.activity;

import android.content.DialogInterface;

import com.cyvolio.downloadprovider.cooperation.model.ButtonConfig;
import com.cyvolio.downloadprovider.cooperation.report.CooperationStatistics;

/** The scene dialog's cancel: reported; the dialog closes. */
final class DialogCancelListener implements DialogInterface.OnClickListener {
    private final CooperationActivity activity;
    private final String place;
    private final ButtonConfig config;

    DialogCancelListener(CooperationActivity activity, String place, ButtonConfig config) {
        this.activity = activity;
        this.place = place;
        this.config = config;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CooperationStatistics.reportClick(place, config.appId, "cancel");
    }
}
