package com.cyvolio.downloadprovider.homepage.choiceness.model.item;

import com.cyvolio.downloadprovider.homepage.choiceness.data.model.ChoicenessItem;
import com.cyvolio.downloadprovider.homepage.choiceness.ui.item.ItemInfo;

import org.json.JSONObject;

/**
 * A short video of the feed: its id, poster, play address, length (s), play and like counts, tag,
 * resource type, and whether it is pinned on top (isOnTop). Type 10 is shown in the plain card,
 * 11 in the poster card.
 */
public class VideoItemInfo extends ChoicenessItem implements ItemInfo {
    public String id;
    public String posterUrl;
    public String playUrl;
    public int duration;
    public int playCount;
    public int likeCount;
    public String tag;
    public String resType;
    public boolean isOnTop;

    public boolean hasDuration() {
        return duration > 0;
    }

    /** {type: "video", video_type, id, title, poster_url, play_url, duration, play_count, like_count, tag, res_type, on_top} */
    public static VideoItemInfo parse(JSONObject json) {
        VideoItemInfo info = new VideoItemInfo();
        info.type = json.optInt("video_type");
        info.id = json.optString("id");
        info.title = json.optString("title");
        info.posterUrl = json.optString("poster_url");
        info.playUrl = json.optString("play_url");
        info.duration = json.optInt("duration");
        info.playCount = json.optInt("play_count");
        info.likeCount = json.optInt("like_count");
        info.tag = json.optString("tag");
        info.resType = json.optString("res_type");
        info.isOnTop = json.optBoolean("on_top");
        return info;
    }
}
