package com.cyvolio.downloadprovider.homepage.choiceness.model.item;

import com.cyvolio.downloadprovider.homepage.choiceness.data.model.ChoicenessItem;
import com.cyvolio.downloadprovider.homepage.choiceness.ui.item.ItemInfo;

import org.json.JSONObject;

/**
 * A short video of the feed: its id, poster, play address, length (s), play and like counts, tag,
 * resource type, whether it is pinned on top (isOnTop), the server's extra info. Types 10 and 12
 * are shown in the plain card, 11 in the poster card, the others in the card that plays in place.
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
    public String extraInfo;

    public boolean hasDuration() {
        return duration > 0;
    }

    /** {type: "video", video_type, id, title, poster_url, play_url, duration, play_count, like_count, tag, res_type, on_top, extra_info} */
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
        info.extraInfo = json.optString("extra_info");
        return info;
    }
}
