package com.cyvolio.downloadprovider.frame.user;

import com.cyvolio.downloadprovider.network.http.HttpRequestManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The points server's answer ({"result": 0, "points": N}): a good answer is kept in
 * UserCountsManager and handed to the callback; anything else reaches it as an error.
 */
final class UserCountsResponseListener implements HttpRequestManager.ResponseListener {
    private final UserCountsManager manager;
    private final CounterCallback callback;

    UserCountsResponseListener(UserCountsManager manager, CounterCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            int result = json.optInt("result", -1);
            if (result != 0) {
                callback.onUserCounts(result, 0);
                return;
            }
            int points = json.getInt("points");
            manager.setPoints(points);
            callback.onUserCounts(0, points);
        } catch (JSONException e) {
            callback.onUserCounts(-1, 0);
        }
    }

    @Override
    public void onError(int errorCode) {
        callback.onUserCounts(errorCode, 0);
    }
}
