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
    private static boolean needsInitialLoad = true;
    private static boolean websiteChanged = false;

    private static CollectedWebsite parseWebsite(String str) {
        StringBuilder stringBuilder = new StringBuilder("-----------json:");
        stringBuilder.append(str);
        CollectedWebsite collectedWebsite = null;
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        try {
            collectedWebsite = new CollectedWebsite();
            JSONObject jSONObject = new JSONObject(str);
            collectedWebsite.mWebsiteName = jSONObject.optString("name", "");
            collectedWebsite.mImgUrl = jSONObject.optString("icon", "");
            collectedWebsite.mWebsiteUrl = jSONObject.optString("url", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return collectedWebsite;
    }

    public static void addWebsite(String str) {
        websiteChanged = true;
        CollectedWebsite parseWebsite = parseWebsite(str);
        if (parseWebsite != null) {
            UserCenterHelper.getInstance().insertSqlCollectedWebsite(parseWebsite);
            RelativeRecSqlHelper.getInstance().updateSiteStatus(1, parseWebsite.mWebsiteUrl);
        }
    }

    private static List<CollectedWebsite> parseWebsiteList(String str) {
        StringBuilder stringBuilder = new StringBuilder("-----------json:");
        stringBuilder.append(str);
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        List<CollectedWebsite> arrayList = new ArrayList<>();
        try {
            JSONArray jSONArray = new JSONObject(str).optJSONArray("list");
            if (jSONArray != null) {
                int length = jSONArray.length();
                for (int i = 0; i < length; i++) {
                    CollectedWebsite collectedWebsite = new CollectedWebsite();
                    JSONObject jSONObject = jSONArray.optJSONObject(i);
                    collectedWebsite.mWebsiteName = jSONObject.optString("name", "");
                    collectedWebsite.mImgUrl = jSONObject.optString("icon", "");
                    collectedWebsite.mWebsiteUrl = jSONObject.optString("url", "");
                    arrayList.add(collectedWebsite);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    public static final boolean checkWebsiteChange() {
        boolean z = websiteChanged;
        websiteChanged = false;
        return z;
    }

    public static void deleteWebsite(String str) {
        websiteChanged = true;
        if (!TextUtils.isEmpty(str)) {
            UserCenterHelper.getInstance().delSqlCollectedWebsite(str);
            RelativeRecSqlHelper.getInstance().updateSiteStatus(0, str);
        }
    }

    public static final void setWebsiteChange(boolean z) {
        websiteChanged = z;
    }

    public static void updateWebsites(String str) {
        if (needsInitialLoad) {
            needsInitialLoad = false;
            List<CollectedWebsite> parseWebsiteList = parseWebsiteList(str);
            if (parseWebsiteList != null) {
                RelativeRecSqlHelper.getInstance().insertCollectedWebsites(parseWebsiteList);
            }
        }
    }
}
