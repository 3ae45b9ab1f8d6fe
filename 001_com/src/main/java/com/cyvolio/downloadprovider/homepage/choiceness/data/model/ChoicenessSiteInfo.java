package com.cyvolio.downloadprovider.homepage.choiceness.data.model;

import com.cyvolio.downloadprovider.publiser.common.PublisherInfo;
import com.cyvolio.downloadprovider.shortvideo.entity.VideoUserInfo;

import org.json.JSONObject;

/** A site that a publisher recommends in the feed: its title, address, icon and words. */
public class ChoicenessSiteInfo extends ChoicenessInfo {
    public VideoUserInfo userInfo;
    public String title;
    public String url;
    public String iconUrl;
    public String description;

    /** {title, url, icon_url, description, user: {uid, nickname, avatar, ...}} */
    public static ChoicenessSiteInfo parse(JSONObject json) throws org.json.JSONException {
        ChoicenessSiteInfo info = new ChoicenessSiteInfo();
        info.title = json.optString("title");
        info.url = json.optString("url");
        info.iconUrl = json.optString("icon_url");
        info.description = json.optString("description");
        JSONObject user = json.optJSONObject("user");
        info.userInfo = PublisherInfo.parse(new JSONObject().put("user", user == null ? new JSONObject() : user)).getUserInfo();
        return info;
    }
}
