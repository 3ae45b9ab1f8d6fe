package com.cyvolio.downloadprovider.homepage.recommend;

import com.cyvolio.downloadprovider.model.protocol.report.StatReporter;

/** The publisher page's statistics (event "publisher_page"), through StatReporter. */
public final class PublisherReporter {
    private static final String EVENT = "publisher_page";

    private PublisherReporter() {
    }

    public static void reportPageShow(String from, String type, long userId) {
        StatReporter.report(EVENT, "show", from + "|" + type + "|" + userId);
    }

    public static void reportFollowClick(String channelId, long userId, String position, int loggedIn, String type, String extra) {
        StatReporter.report(EVENT, "follow_click", channelId + "|" + userId + "|" + loggedIn + "|" + type);
    }

    public static void reportUnfollowClick(String channelId, long userId, String type, String extra) {
        StatReporter.report(EVENT, "unfollow_click", channelId + "|" + userId + "|" + type);
    }

    public static void reportFollowResult(String channelId, long userId, String position, int success, String result,
                                          String extra, String type, String extra2, int statPosition) {
        StatReporter.report(EVENT, "follow_result", channelId + "|" + userId + "|" + result + "|" + type);
    }

    public static void reportShareClick(String position, String userId) {
        StatReporter.report(EVENT, "share_click", position + "|" + userId);
    }

    public static void reportTabShow(String tab, boolean empty, int count) {
        StatReporter.report(EVENT, "tab_show", tab + "|" + (empty ? 0 : 1) + "|" + count);
    }

    public static void reportCountClick(String what, String type) {
        StatReporter.report(EVENT, "count_click", what + "|" + type);
    }
}
