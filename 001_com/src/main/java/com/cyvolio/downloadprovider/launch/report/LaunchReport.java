package com.cyvolio.downloadprovider.launch.report;

import com.cyvolio.common.commonutil.UriUtil;
import com.cyvolio.common.report.HubbleEventBuilder;
import com.cyvolio.common.report.StatEvent;
import com.cyvolio.common.report.ThunderReport;

/** The reports of the launch tips: a link tip shown, and what the user did with it. */
public class LaunchReport {
    static final String EVENT_ID = "android_launch";

    public static void reportTipShow(String url, String from, String type) {
        StatEvent event = HubbleEventBuilder.build(EVENT_ID, "launch_tip_show");
        event.add("url", UriUtil.urlEncode(url == null ? "" : url));
        event.add("from", from);
        event.add("type", type);
        ThunderReport.reportEvent(event);
    }

    /** action: 1 the tip was accepted, 0 it was closed. */
    public static void reportTipClick(String url, int action, String from, String type) {
        StatEvent event = HubbleEventBuilder.build(EVENT_ID, "launch_tip_click");
        event.add("url", UriUtil.urlEncode(url == null ? "" : url));
        event.add("action", action);
        event.add("from", from);
        event.add("type", type);
        ThunderReport.reportEvent(event);
    }
}
