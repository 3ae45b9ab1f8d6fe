package com.cyvolio.downloadprovider.personal.liked;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/** The like server could not be reached: 1101 for the first page, 1104 for a later one. */
final class LikeListErrorListener implements Response.ErrorListener {
    private final LikeContentActivty activity;
    private final boolean firstPage;

    LikeListErrorListener(LikeContentActivty activity, String identity) {
        this.activity = activity;
        this.firstPage = identity == null;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.handler.sendEmptyMessage(firstPage ? 1101 : 1104);
    }
}
