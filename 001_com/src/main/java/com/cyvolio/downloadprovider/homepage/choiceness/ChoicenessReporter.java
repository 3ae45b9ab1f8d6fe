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

    /** A tap on a feed entry of the server's (its id, type, and what was tapped: "pic" the picture). */
    public static void reportItemClick(String itemId, int type, String target) {
        StatReporter.report(EVENT, "item_click", itemId + "|" + type + "|" + target);
    }

    /** A tap on a feed entry of the server's (its id). */
    public static void reportItemClick(String itemId) {
        StatReporter.report(EVENT, "item_click", itemId);
    }

    public static void reportFollowClick(String itemId, String publisherId, String kind, String extra, boolean loggedIn, boolean followed) {
        StatReporter.report(EVENT, "follow_click", itemId + "|" + publisherId + "|" + kind + "|" + extra + "|" + loggedIn + "|" + followed);
    }

    /** How a follow ended: "success", "fail", or "skip_login" (sent to sign in first). */
    public static void reportFollowResult(String itemId, String publisherId, String kind, String extra, boolean loggedIn, String result, String error) {
        StatReporter.report(EVENT, "follow_result", itemId + "|" + publisherId + "|" + kind + "|" + extra + "|" + loggedIn + "|" + result + "|" + error);
    }
}
