package com.qq.e.comm.plugin.report;

import com.qq.e.comm.managers.GDTADManager;

/** Whether a placement's ad requests, clicks and exposures are also reported to the SDK's server (settings, off by default). */
public final class AdUrlBuilder {
    private AdUrlBuilder() {
    }

    public static boolean isGetAdReportEnabled(String posId) {
        return isEnabled("getad_rpt", posId);
    }

    public static boolean isClickReportEnabled(String posId) {
        return isEnabled("click_rpt", posId);
    }

    public static boolean isExposureReportEnabled(String posId) {
        return isEnabled("exp_rpt", posId);
    }

    private static boolean isEnabled(String key, String posId) {
        return GDTADManager.getInstance().getSM().getIntegerForPlacement(key, posId, 0) == 1;
    }
}
