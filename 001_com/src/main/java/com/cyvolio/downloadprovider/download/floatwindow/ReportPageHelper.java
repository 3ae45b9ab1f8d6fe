package com.cyvolio.downloadprovider.download.floatwindow;

import android.app.Activity;

/** The screen under the float window, as its reports name it (the screen's class name). */
final class ReportPageHelper {
    private ReportPageHelper() {
    }

    static String getReportFrom(Activity activity) {
        return activity == null ? "" : activity.getClass().getSimpleName();
    }
}
