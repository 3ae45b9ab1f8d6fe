package com.cyvolio.downloadprovider.homepage.follow.model;

import com.cyvolio.downloadprovider.homepage.recommend.feed.FeedVideoModel;

import org.json.JSONObject;

/**
 * A video post of a followed publisher in the follow feed, as the follow server gives it: the
 * video (id, title, poster, address, length in s, size), its counts, when it was published (ms)
 * and its publisher.
 */
public class FollowFeedItem {
    public String videoId;
    public String title;
    public String posterUrl;
    public String playUrl;
    public int duration;
    public int videoWidth;
    public int videoHeight;
    public int playCount;
    public int likeCount;
    public boolean hasLiked;
    public int commentCount;
    public int shareCount;
    public long publishTime;
    public long userId;
    public String userName;
    public String avatarUrl;

    public static FollowFeedItem fromJson(JSONObject json) {
        FollowFeedItem item = new FollowFeedItem();
        item.videoId = json.optString("video_id");
        item.title = json.optString("title");
        item.posterUrl = json.optString("poster");
        item.playUrl = json.optString("play_url");
        item.duration = json.optInt("duration");
        item.videoWidth = json.optInt("width");
        item.videoHeight = json.optInt("height");
        item.playCount = json.optInt("play_count");
        item.likeCount = json.optInt("like_count");
        item.hasLiked = json.optBoolean("liked");
        item.commentCount = json.optInt("comment_count");
        item.shareCount = json.optInt("share_count");
        item.publishTime = json.optLong("publish_time");
        JSONObject user = json.optJSONObject("user");
        if (user != null) {
            item.userId = user.optLong("uid");
            item.userName = user.optString("nickname");
            item.avatarUrl = user.optString("avatar");
        }
        return item;
    }

    /** The video as the video's page opens it. */
    public static FeedVideoModel toVideoInfo(FollowFeedItem item) {
        FeedVideoModel video = new FeedVideoModel();
        try {
            video.videoId = Long.parseLong(item.videoId);
        } catch (NumberFormatException e) {
            video.videoId = 0;
        }
        video.title = item.title;
        video.playUrl = item.playUrl;
        video.posterUrl = item.posterUrl;
        video.duration = item.duration;
        video.likeCount = item.likeCount;
        return video;
    }
}
