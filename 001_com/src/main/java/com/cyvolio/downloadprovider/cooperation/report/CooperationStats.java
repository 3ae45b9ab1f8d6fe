package com.cyvolio.downloadprovider.cooperation.report;

import com.cyvolio.common.report.StatEvent;
import com.cyvolio.downloadprovider.model.protocol.report.StatReporter;

/** The cooperation offers' reports: a scene came up, a dialog or button showed, a button was tapped. */
public class CooperationStats {
    static final String EVENT_ID = "android_cooperation";

    static void report(String attribute, String... pairs) {
        StatEvent event = StatEvent.build(EVENT_ID, attribute);
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            event.add(pairs[i], pairs[i + 1]);
        }
        StatReporter.report(event);
    }

    public static void reportScene(String scene) {
        report("scene", "scene", scene);
    }

    public static void reportDisplay(String location, String cooperationId) {
        report("dialog_show", "location", location, "appid", cooperationId);
    }

    public static void reportDisplayWithType(String location, String cooperationId, int type) {
        report("dialog_show", "location", location, "appid", cooperationId, "type", String.valueOf(type));
    }

    public static void reportClick(String location, String cooperationId, String button) {
        report("dialog_click", "location", location, "appid", cooperationId, "button", button);
    }
}
