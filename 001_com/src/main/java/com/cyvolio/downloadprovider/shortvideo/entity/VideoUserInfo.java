package com.cyvolio.downloadprovider.shortvideo.entity;

import com.cyvolio.downloadprovider.publiser.visitors.model.Gender;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A user as the video and publisher pages show one: id, name, picture, the verified mark
 * (authInfo, extraInfo), the profile (sex, birthday, age, place, kind, description), the likes
 * the user's posts got, the live room (rad users) and the memberships (vipExtras, the first one
 * the main).
 */
public class VideoUserInfo implements Serializable {

    /** The verified mark: type 1 is a verified account. */
    public static class AuthInfo implements Serializable {
        public int type;
        public String desc;
    }

    /** How many likes the user's posts got. */
    public static class LikeInfo implements Serializable {
        public int likeCount;
    }

    /** The user's live room (rad users): its id and the points it gathered. */
    public static class LiveInfo implements Serializable {
        public String liveId;
        public long totalPoint;
    }

    public String uid = "0";
    public String userId = "0";
    public long lastActiveTime;
    public String nickname;
    public String portraitUrl;
    public String avatarUrl;
    public String extraInfo;
    public String sex;
    public String birthday;
    public String province;
    public String city;
    public int age;
    public String kind;
    public String description;
    public String kindLabel;
    private AuthInfo authInfo = new AuthInfo();
    private final LikeInfo likeInfo = new LikeInfo();
    private final LiveInfo liveInfo = new LiveInfo();
    private final List<VipExtra> vipExtras = new ArrayList<>();

    public String getUid() {
        return uid;
    }

    public String getUserId() {
        return userId;
    }

    public Gender getGender() {
        return Gender.parse(sex);
    }

    /** The kind's words ("达人", ...), as the server gives them. */
    public String getKindLabel() {
        return kindLabel;
    }

    public String getKindDescription() {
        return kindLabel;
    }

    public LikeInfo getLikeInfo() {
        return likeInfo;
    }

    public LiveInfo getLiveInfo() {
        return liveInfo;
    }

    public String getNickname() {
        return nickname;
    }

    public AuthInfo getAuthInfo() {
        return authInfo;
    }

    public void addVipExtra(VipExtra extra) {
        vipExtras.add(extra);
    }

    public List<VipExtra> getVipExtras() {
        return vipExtras;
    }

    /** The main membership; an empty one (not a member) when none is known. */
    public VipExtra getVipExtra() {
        return vipExtras.isEmpty() ? new VipExtra() : vipExtras.get(0);
    }
}
