package com.cyvolio.downloadprovider.homepage.choiceness.data.model;

import com.cyvolio.downloadprovider.publiser.common.PublisherInfo;
import com.cyvolio.downloadprovider.shortvideo.entity.VideoUserInfo;

import org.json.JSONException;
import org.json.JSONObject;

/** A user the feed recommends following: who (userInfo, userId), why (reason), and whether his showing was reported. */
public class ChoicenessUserItem {
    public VideoUserInfo userInfo;
    public String userId;
    public String reason;
    public boolean reported;

    /** {reason, user: {uid, nickname, avatar, ...}} */
    public static ChoicenessUserItem parse(JSONObject json) throws JSONException {
        ChoicenessUserItem item = new ChoicenessUserItem();
        JSONObject user = json.optJSONObject("user");
        item.userInfo = PublisherInfo.parse(new JSONObject().put("user", user == null ? new JSONObject() : user)).getUserInfo();
        item.userId = item.userInfo.getUid();
        item.reason = json.optString("reason");
        return item;
    }
}
