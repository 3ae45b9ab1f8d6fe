package com.cyvolio.downloadprovider.cooperation.report;

/** CooperationStats under the name the other cooperation screens report through. */
public final class CooperationStatistics extends CooperationStats {
    private CooperationStatistics() {
    }

    public static void reportConfirmShow(String location, String appId) {
        report("confirm_show", "location", location, "appid", appId);
    }

    public static void reportDialogShow(String location, String appId, String statExtra) {
        report("dialog_show", "location", location, "appid", appId, "extra", statExtra);
    }

    public static void reportDialogShow(String location) {
        report("dialog_show", "location", location);
    }

    public static void reportButtonShow(String location, String reportType, String reportValue) {
        report("button_show", "location", location, "type", reportType, "value", reportValue);
    }
}
