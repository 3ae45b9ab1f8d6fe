package com.cyvolio.shortvideolib.api.user.event;

/**
 * A user's profile and counters as fetched by UserInfoManager; resultCode 0 when it was read.
 */
public class UserInfoEvent {
    public String from;
    public int resultCode;
    public long userId;
    public String userName;
    public String headIconUrl;
    public String sex;
    public String info;
    public long messageCount;
    public long newMessageCount;
    public long followedTagCount;
    public long videoCount;
    public long likedVideoCount;
    public long userFollowCount;
    public long userFollowMeCount;
    public boolean isFollowed;
    public long point;
    public boolean isSpecial;
    public long registTime;
    public long videoPlayCount;
    public long darenNotify;
}
