package com.cyvolio.downloadprovider.download.report;

import com.cyvolio.common.report.StatEvent;
import com.cyvolio.downloadprovider.model.protocol.report.StatReporter;

/** The reports of the download screens. */
public class DownloadReporter {
    static final String EVENT_ID = "android_download";

    /** The BT file list was shown (page: "pop" for the dialog). */
    public static void reportBtListShow(String page, String from) {
        StatReporter.report(StatEvent.build(EVENT_ID, "bt_list_show").add("page", page).add("from", from));
    }

    /** A click in the BT file list: "select", "cancel"... */
    public static void reportBtListClick(String page, String clickId, String from) {
        StatReporter.report(StatEvent.build(EVENT_ID, "bt_list_click").add("page", page).add("clickid", clickId).add("from", from));
    }

    /** The BT task: "click" on download, then "task_success" or "task_fail". */
    public static void reportBtCreate(String result) {
        StatReporter.report(StatEvent.build(EVENT_ID, "bt_create").add("result", result));
    }

    /** A task of a link: "task_success" or "task_fail". */
    public static void reportTaskCreate(String result) {
        StatReporter.report(StatEvent.build(EVENT_ID, "task_create").add("result", result));
    }

    /** The download float window was dragged to another place. */
    public static void reportFloatWindowDrag(String status, String type, String from) {
        StatReporter.report(StatEvent.build(EVENT_ID, "float_window_drag").add("status", status).add("type", type).add("from", from));
    }

    /** Where a task about to be made came from (a cooperation offer's place and app). */
    public static void reportTaskExtraInfo(String extraInfo) {
        StatReporter.report(StatEvent.build(EVENT_ID, "task_extra_info").add("extra", extraInfo));
    }
}
