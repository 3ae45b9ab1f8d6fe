package com.cyvolio.downloadprovider.publiser.common;

import com.cyvolio.downloadprovider.shortvideo.entity.UserVisitInfo;
import com.cyvolio.downloadprovider.shortvideo.entity.VideoUserInfo;

import org.json.JSONObject;

/** A publisher's page: the user, the follow counts (and whether the signed-in user follows), the visitors. */
public class PublisherInfo {

    public static class FollowInfo {
        public int fansCount;
        public int followCount;
        public boolean followed;
    }

    private VideoUserInfo userInfo = new VideoUserInfo();
    private final FollowInfo followInfo = new FollowInfo();
    public UserVisitInfo visitInfo;
    private JSONObject detail;

    public VideoUserInfo getUserInfo() {
        return userInfo;
    }

    public FollowInfo getFollowInfo() {
        return followInfo;
    }

    /** The server's answer the page was made from (null before it came). */
    public JSONObject getDetail() {
        return detail;
    }

    /** {user: {uid, nickname, avatar, sex, age, birthday, province, city, kind, kind_label, description, like_count, live_id, total_point, last_active}, fans_count, follow_count, followed, visitor_count} */
    public static PublisherInfo parse(JSONObject json) {
        PublisherInfo info = new PublisherInfo();
        info.detail = json;
        JSONObject u = json.optJSONObject("user");
        if (u == null) {
            u = new JSONObject();
        }
        VideoUserInfo user = info.userInfo;
        user.uid = u.optString("uid", "0");
        user.userId = user.uid;
        user.nickname = u.optString("nickname");
        user.avatarUrl = u.optString("avatar");
        user.portraitUrl = user.avatarUrl;
        user.sex = u.optString("sex");
        user.age = u.optInt("age");
        user.birthday = u.optString("birthday");
        user.province = u.optString("province");
        user.city = u.optString("city");
        user.kind = u.optString("kind");
        user.kindLabel = u.optString("kind_label");
        user.description = u.optString("description");
        user.lastActiveTime = u.optLong("last_active");
        user.getLikeInfo().likeCount = u.optInt("like_count");
        user.getLiveInfo().liveId = u.optString("live_id");
        user.getLiveInfo().totalPoint = u.optLong("total_point");
        info.followInfo.fansCount = json.optInt("fans_count");
        info.followInfo.followCount = json.optInt("follow_count");
        info.followInfo.followed = json.optBoolean("followed");
        info.visitInfo = new UserVisitInfo();
        info.visitInfo.visitorCount = json.optInt("visitor_count");
        return info;
    }
}
