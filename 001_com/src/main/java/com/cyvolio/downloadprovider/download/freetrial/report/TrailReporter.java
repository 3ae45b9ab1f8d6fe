package com.cyvolio.downloadprovider.download.freetrial.report;

import com.cyvolio.downloadprovider.download.freetrial.TrailFrom;
import com.cyvolio.downloadprovider.model.protocol.report.StatReporter;
import com.cyvolio.downloadprovider.service.TaskInfo;

/** The trial buttons' and tips' statistics (through StatReporter), and the references they pay with. */
public final class TrailReporter {
    static final String EVENT_ID = "dl_speedup_trail";

    private TrailReporter() {
    }

    private static String from(TrailFrom trailFrom) {
        return trailFrom == TrailFrom.TASK_DETAIL ? "dl_detail" : "dl_list";
    }

    /** The payment's report reference: where the button stood and its task. */
    public static String buildPayExtra(TaskInfo taskInfo, TrailFrom trailFrom) {
        return from(trailFrom) + "_" + (taskInfo == null ? -1 : taskInfo.getTaskId());
    }

    /** The button's text when it was tapped, with its task. */
    public static String buildTextExtra(long taskId, CharSequence text) {
        return taskId + ":" + (text == null ? "" : text);
    }

    public static void reportTrail(String status, String pageName, TaskInfo taskInfo, Object extra, TrailFrom trailFrom, String textExtra) {
        StatReporter.report(EVENT_ID, "pay_click", pageName + "|" + from(trailFrom) + "|" + status + "|" + textExtra);
    }

    public static void reportStart(String pageName, TaskInfo taskInfo, TrailFrom trailFrom) {
        StatReporter.report(EVENT_ID, "trail_click", pageName + "|" + buildPayExtra(taskInfo, trailFrom));
    }

    public static void reportDetailShow(String pageName, TaskInfo taskInfo, TrailFrom trailFrom) {
        StatReporter.report(EVENT_ID, "tip_show", pageName + "|" + buildPayExtra(taskInfo, trailFrom));
    }
}
