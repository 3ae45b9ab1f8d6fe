package com.cyvolio.downloadprovider.personal.liked;

import com.android.volley.Response;
import com.cyvolio.downloadprovider.homepage.recommend.data.LikedVideo;

import org.json.JSONObject;

import java.util.List;

/**
 * A page of the like server's answer: its videos, as adapter items with their day headers, go to
 * the list (1102 the first page, 1105 a later one); an answer that can't be read is 1103 / 1106.
 */
final class LikeListListener implements Response.Listener<JSONObject> {
    private final LikeContentActivty activity;
    private final boolean firstPage;

    LikeListListener(LikeContentActivty activity, String identity) {
        this.activity = activity;
        this.firstPage = identity == null;
    }

    @Override
    public void onResponse(JSONObject response) {
        List<LikedVideo> videos = LikeContentActivty.parseLikeList(response);
        if (videos == null) {
            activity.handler.sendEmptyMessage(firstPage ? 1103 : 1106);
            return;
        }
        activity.handler.obtainMessage(firstPage ? 1102 : 1105, activity.toAdapterItems(videos)).sendToTarget();
    }
}
