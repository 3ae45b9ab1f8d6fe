package com.cyvolio.downloadprovider.homepage.recommend.data;

import org.json.JSONException;
import org.json.JSONObject;

/** A video the user liked, as the like server lists it; cursor marks its place for the next page, likeTime is in seconds. */
public class LikedVideo {
    public String cursor;
    public long likeTime;
    public String videoId;
    public String resourceId;
    public String title;
    public String posterUrl;
    public String playUrl;
    public long duration;
    public long publisherId;
    public String publisherName;

    public static LikedVideo fromJson(JSONObject json) throws JSONException {
        if (json == null) {
            throw new JSONException("no liked video");
        }
        LikedVideo video = new LikedVideo();
        video.videoId = json.getString("video_id");
        video.cursor = json.optString("cursor", video.videoId);
        video.likeTime = json.optLong("like_time");
        video.resourceId = json.optString("res_id");
        video.title = json.optString("title");
        video.posterUrl = json.optString("poster");
        video.playUrl = json.optString("play_url");
        video.duration = json.optLong("duration");
        video.publisherId = json.optLong("uid");
        video.publisherName = json.optString("nickname");
        return video;
    }
}
