package com.cyvolio.downloadprovider.publiser.campaign.data;

import com.cyvolio.downloadprovider.model.protocol.report.StatReporter;

/** The topic pages' statistics (event "topic"), through StatReporter; type 0 is the hot tab, 1 the followed. */
public final class TopicActions {
    private static final String EVENT = "topic";

    private TopicActions() {
    }

    public static void reportAction(int type) {
        StatReporter.report(EVENT, "action", String.valueOf(type));
    }

    public static void reportCommonAction() {
        StatReporter.report(EVENT, "common_action", "");
    }

    public static void reportFollow(boolean followed, CampaignItem item, int type) {
        StatReporter.report(EVENT, followed ? "follow" : "unfollow", item.id + "|" + type);
    }

    public static void reportItemClick(int type, CampaignItem item) {
        StatReporter.report(EVENT, "item_click", item.id + "|" + type);
    }

    public static void reportHotTabShow() {
        StatReporter.report(EVENT, "hot_tab_show", "");
    }

    public static void reportTabShow(int type) {
        StatReporter.report(EVENT, "tab_show", String.valueOf(type));
    }
}
