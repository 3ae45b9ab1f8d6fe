package com.cyvolio.downloadprovider.publiser.campaign.data;

import org.json.JSONObject;

/** A topic, as the topic server lists it: its id, title, words, how many follow it and whether the user does. */
public class CampaignItem {
    public String id;
    public String title;
    public String description;
    public int followCount;
    public boolean followed;

    public static CampaignItem fromJson(JSONObject json) {
        CampaignItem item = new CampaignItem();
        item.id = json.optString("id");
        item.title = json.optString("title");
        item.description = json.optString("desc");
        item.followCount = json.optInt("follow_count");
        item.followed = json.optBoolean("followed");
        return item;
    }
}
