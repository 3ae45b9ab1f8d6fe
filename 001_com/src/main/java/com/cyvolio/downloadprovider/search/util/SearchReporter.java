package com.cyvolio.downloadprovider.search.util;

import com.cyvolio.common.report.StatEvent;
import com.cyvolio.downloadprovider.model.protocol.report.StatReporter;

/** The search entrances' statistics: where a search was begun (page, action, place, topic). */
public class SearchReporter {
    public static final String EVENT_ID = "android_search";

    public static void report(String page, String action, String position, String topic) {
        StatReporter.report(StatEvent.build(EVENT_ID, action).add("page", page).add("position", position)
                .add("topic", topic));
    }
}
