package com.cyvolio.downloadprovider.cooperation.ui.utils;

import com.cyvolio.downloadprovider.cooperation.DownloadCooperationControl;
import com.cyvolio.downloadprovider.cooperation.CooperationUtil;
import com.cyvolio.downloadprovider.cooperation.report.CooperationStatistics;
import com.cyvolio.downloadprovider.cooperation.ui.dialog.ChangeAmountDialog;

/**
 * The no-network scene's dialog: its first button closes it, its confirm (the second of two, the
 * third of three) downloads the cooperating app, and "go on" (the second of three) closes it too.
 */
final class SceneCallback implements ChangeAmountDialog.ChangeAmountCallback {
    private final ChangeAmountSceneUtil util;

    SceneCallback(ChangeAmountSceneUtil util) {
        this.util = util;
    }

    @Override
    public void onButtonClick(ChangeAmountDialog dialog, int button) {
        boolean download = dialog.uiType == ChangeAmountSceneUtil.ChangeAmountSceneUiType.THREE_BUTTON ? button == 3 : button == 2;
        String location = CooperationUtil.getLocationName(dialog.buttonConfig.locationId);
        CooperationStatistics.reportClick(location, dialog.buttonConfig.appId, download ? "confirm" : "cancel");
        if (download) {
            DownloadCooperationControl.startDownload(dialog.getContext(), dialog.buttonConfig);
        }
        util.dismissDialog();
    }
}
