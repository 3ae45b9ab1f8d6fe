package com.cyvolio.downloadprovider.homepage.recommend.data;

import android.net.Uri;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;
import com.cyvolio.downloadprovider.network.RequestQueueManager;

import org.json.JSONObject;

/** The like server: the videos a user liked, a page (20) at a time, newest first; a like of a video. */
public final class LikeVideoApi {
    public static final String SERVER = "http://like.example";

    private LikeVideoApi() {
    }

    /** cursor: null for the first page, else the last loaded video's cursor. */
    public static void requestLikedVideos(String userId, String cursor, Response.Listener<JSONObject> listener,
                                          Response.ErrorListener errorListener) {
        Uri.Builder url = Uri.parse(SERVER + "/video/liked").buildUpon().appendQueryParameter("userid", userId)
                .appendQueryParameter("size", "20");
        if (cursor != null) {
            url.appendQueryParameter("cursor", cursor);
        }
        RequestQueueManager.getInstance().getRequestQueue()
                .add(new JsonObjectRequest(BpUrlLoader.toServerUrl(url.toString()), null, listener, errorListener));
    }

    /** userId likes the video (publisherId's); the answer: {result (0: liked), like_count}. */
    public static void likeVideo(String userId, String videoId, String title, String posterUrl, String playUrl, int duration,
                                 long publisherId, String publisherName, Response.Listener<JSONObject> listener,
                                 Response.ErrorListener errorListener) {
        JSONObject body = new JSONObject();
        try {
            body.put("userid", userId).put("video_id", videoId).put("title", title).put("poster", posterUrl)
                    .put("play_url", playUrl).put("duration", duration).put("uid", String.valueOf(publisherId))
                    .put("nickname", publisherName);
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
        RequestQueueManager.getInstance().getRequestQueue().add(new JsonObjectRequest(
                com.android.volley.Request.Method.POST, BpUrlLoader.toServerUrl(SERVER + "/video/like"), body, listener, errorListener));
    }
}
