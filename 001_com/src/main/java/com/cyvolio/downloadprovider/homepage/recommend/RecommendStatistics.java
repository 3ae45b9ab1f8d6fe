package com.cyvolio.downloadprovider.homepage.recommend;

import com.cyvolio.downloadprovider.model.protocol.report.StatReporter;

/** The visitor list's statistics (event "visitor_list"), through StatReporter. */
public final class RecommendStatistics {
    private static final String EVENT = "visitor_list";

    private RecommendStatistics() {
    }

    public static void reportPageShow(long userId) {
        StatReporter.report(EVENT, "show", String.valueOf(userId));
    }

    public static void reportFollowClick(long userId, boolean loggedIn, String type, String extra) {
        StatReporter.report(EVENT, "follow_click", userId + "|" + loggedIn + "|" + type);
    }
}
