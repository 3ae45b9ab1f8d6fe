package com.cyvolio.downloadprovider.homepage.choiceness;

import com.cyvolio.downloadprovider.homepage.choiceness.data.model.ChoicenessArticle;
import com.cyvolio.downloadprovider.homepage.choiceness.data.model.ChoicenessItem;
import com.cyvolio.downloadprovider.homepage.choiceness.data.model.ChoicenessUserItem;
import com.cyvolio.downloadprovider.model.protocol.report.StatReporter;

/** The home feed's statistics (event "home_collect"), through StatReporter. */
public final class ChoicenessReporter {
    private static final String EVENT = "home_collect";

    private ChoicenessReporter() {
    }

    /** A promotion asked for the device's id with its tap. */
    public static void reportDeviceGuid(String guid) {
        StatReporter.report(EVENT, "device_guid", guid);
    }

    public static void reportItemClick(ChoicenessItem item) {
        StatReporter.report(EVENT, "item_click", item.type + "|" + item.title + "|" + item.url);
    }

    /** The recommended users' card was scrolled to a user (position in the card). */
    public static void reportRecommendUserShow(ChoicenessArticle article, int position, ChoicenessUserItem user) {
        StatReporter.report(EVENT, "recommend_user_show", position + "|" + user.userId);
    }
}
