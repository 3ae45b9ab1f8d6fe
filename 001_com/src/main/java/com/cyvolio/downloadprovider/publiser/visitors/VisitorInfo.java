package com.cyvolio.downloadprovider.publiser.visitors;

import com.cyvolio.downloadprovider.comment.entity.VipInfo;

import org.json.JSONObject;

/** A visitor of a user's page, as the publisher server lists it: who, when (ms), and the kind of page the visitor has. */
public class VisitorInfo {
    /** The visitor's page: its kind ("per", "yl_daren", ...) as the publisher page opens it. */
    public static class Detail {
        public String url;
    }

    public long userId;
    public String nickname;
    public String avatarUrl;
    public long visitTime;
    public final Detail detail = new Detail();
    public VipInfo vipInfo;

    public static VisitorInfo fromJson(JSONObject json) {
        VisitorInfo info = new VisitorInfo();
        info.userId = json.optLong("uid");
        info.nickname = json.optString("nickname");
        info.avatarUrl = json.optString("avatar");
        info.visitTime = json.optLong("time");
        info.detail.url = json.optString("kind");
        return info;
    }
}
