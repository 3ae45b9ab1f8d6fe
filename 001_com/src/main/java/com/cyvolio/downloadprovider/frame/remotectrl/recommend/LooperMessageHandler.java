package com.cyvolio.downloadprovider.frame.remotectrl.recommend;

import com.cyvolio.downloadprovider.bp.url.BpJSONParser;

import org.json.JSONObject;

/**
 * Reads the recommended remote download (remote_down.js): name, url, from, resid and episode.
 */
class LooperMessageHandler extends BpJSONParser {
    @Override
    public Object parseJson(JSONObject json) {
        return new TaskRecommend(json.optString("name", null), json.optString("url", null),
                json.optString("from", null), json.optString("resid", null), json.optLong("episode", 0));
    }
}
