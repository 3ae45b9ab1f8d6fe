/*
 * Keeps the collected-website records in step with JSON passed in: addWebsite and deleteWebsite
 * write to the UserCenterHelper store and set the site's status in RelativeRecSqlHelper, while
 * updateWebsites bulk-inserts a parsed list just once per process. A static websiteChanged flag
 * records that an add or delete happened, and checkWebsiteChange reads and clears it, so each
 * change is reported to one reader.
 */
package com.cyvolio.downloadprovider.util;

import android.text.TextUtils;

import com.cyvolio.downloadprovider.member.login.net.UserCenterHelper;
import com.cyvolio.downloadprovider.model.CollectedWebsite;
import com.cyvolio.downloadprovider.model.RelativeRecSqlHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebsiteHelper {
    /**
     * Cleared on the first updateWebsites call, so later calls in the same process are ignored.
     */
    private static boolean needsInitialLoad = true;
    private static boolean websiteChanged = false;

    /**
     * Expects an object with name, icon and url fields, each defaulting to "" when absent. Empty
     * input gives null, but invalid JSON still returns the object created before parsing, with its
     * fields left as CollectedWebsite sets them.
     */
    private static CollectedWebsite parseWebsite(String json) {
        StringBuilder stringBuilder = new StringBuilder("-----------json:");
        stringBuilder.append(json);
        CollectedWebsite collectedWebsite = null;
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            collectedWebsite = new CollectedWebsite();
            JSONObject object = new JSONObject(json);
            collectedWebsite.mWebsiteName = object.optString("name", "");
            collectedWebsite.mImgUrl = object.optString("icon", "");
            collectedWebsite.mWebsiteUrl = object.optString("url", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return collectedWebsite;
    }

    public static void addWebsite(String json) {
        // The flag is raised before parsing, so even empty or invalid JSON marks a change.
        websiteChanged = true;
        CollectedWebsite website = parseWebsite(json);
        if (website != null) {
            UserCenterHelper.getInstance().insertSqlCollectedWebsite(website);
            // Status 1 is written for an added site and 0 for a deleted one, matched by URL.
            RelativeRecSqlHelper.getInstance().updateSiteStatus(1, website.mWebsiteUrl);
        }
    }

    /**
     * Empty input gives null; invalid JSON or an object without a list array gives an empty list.
     */
    private static List<CollectedWebsite> parseWebsiteList(String json) {
        StringBuilder stringBuilder = new StringBuilder("-----------json:");
        stringBuilder.append(json);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        List<CollectedWebsite> websites = new ArrayList<>();
        try {
            JSONArray list = new JSONObject(json).optJSONArray("list");
            if (list != null) {
                int length = list.length();
                for (int i = 0; i < length; i++) {
                    CollectedWebsite collectedWebsite = new CollectedWebsite();
                    JSONObject object = list.optJSONObject(i);
                    collectedWebsite.mWebsiteName = object.optString("name", "");
                    collectedWebsite.mImgUrl = object.optString("icon", "");
                    collectedWebsite.mWebsiteUrl = object.optString("url", "");
                    websites.add(collectedWebsite);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return websites;
    }

    public static final boolean checkWebsiteChange() {
        // Read then cleared: after an add, the first call returns true and the next false until
        // another change.
        boolean changed = websiteChanged;
        websiteChanged = false;
        return changed;
    }

    public static void deleteWebsite(String url) {
        websiteChanged = true;
        // The flag is set even when the URL is empty and nothing is deleted.
        if (!TextUtils.isEmpty(url)) {
            UserCenterHelper.getInstance().delSqlCollectedWebsite(url);
            RelativeRecSqlHelper.getInstance().updateSiteStatus(0, url);
        }
    }

    public static final void setWebsiteChange(boolean changed) {
        websiteChanged = changed;
    }

    public static void updateWebsites(String json) {
        if (needsInitialLoad) {
            // The flag is cleared before parsing, so a first call with empty or bad JSON still
            // uses up the one load.
            needsInitialLoad = false;
            List<CollectedWebsite> websites = parseWebsiteList(json);
            if (websites != null) {
                RelativeRecSqlHelper.getInstance().insertCollectedWebsites(websites);
            }
        }
    }
}
