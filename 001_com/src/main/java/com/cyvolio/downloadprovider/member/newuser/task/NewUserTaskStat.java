package com.cyvolio.downloadprovider.member.newuser.task;

import com.cyvolio.common.report.StatEvent;
import com.cyvolio.downloadprovider.model.protocol.report.StatReporter;

/** The new-user task's reports. */
public final class NewUserTaskStat {
    private NewUserTaskStat() {
    }

    public static StatEvent createEvent(String eventId, String attribute) {
        return StatEvent.build(eventId, attribute);
    }

    public static void report(StatEvent event) {
        StatReporter.report(event);
    }

    public static void reportShow() {
        report(createEvent("android_personal_account", "bottomyellowtips_show"));
    }
}
