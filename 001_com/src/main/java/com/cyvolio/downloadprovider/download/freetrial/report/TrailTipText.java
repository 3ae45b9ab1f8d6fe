package com.cyvolio.downloadprovider.download.freetrial.report;

import android.content.Context;

import com.cyvolio.downloadprovider.service.TaskInfo;

/** The texts of a task's trial tip (task details), one for each state of its trial. */
public final class TrailTipText {
    private TrailTipText() {
    }

    public static String getDefaultTip() {
        return "\u4f1a\u5458\u52a0\u901f\u53ef\u514d\u8d39\u8bd5\u7528";
    }

    public static String getRunningTip(Context context, TaskInfo taskInfo, CharSequence current) {
        return "\u52a0\u901f\u8bd5\u7528\u4e2d";
    }

    public static String getFinishedTip(Context context, TaskInfo taskInfo, CharSequence current) {
        return "\u52a0\u901f\u8bd5\u7528\u5df2\u7ed3\u675f\uff0c\u5f00\u901a\u4f1a\u5458\u7ee7\u7eed\u52a0\u901f";
    }

    public static String getExpiredTip() {
        return "\u52a0\u901f\u8bd5\u7528\u5df2\u8fc7\u671f";
    }

    public static String getEmptyTip() {
        return "";
    }
}
