package com.cyvolio.downloadprovider.vod;

import org.json.JSONException;
import org.json.JSONObject;

/** Makes the player's parameters from what a web page hands the app. */
public class VodPlayerParamFactory {

    /**
     * From the page's JSON {"playOn", "sourceUrl", "popupUrl", "url", "name", "cid", "gcid",
     * "size"}; null when it is not JSON.
     */
    public static VodPlayerParams getParamMultiPlayFromWeb(String json) {
        try {
            JSONObject o = new JSONObject(json);
            VodPlayerParams params = new VodPlayerParams();
            params.mPlayOn = o.optString("playOn", "");
            params.mSourceUrl = o.optString("sourceUrl", "");
            params.mCopyrightPopupUrl = o.optString("popupUrl", "");
            params.mUrl = o.optString("url", "");
            params.mTitle = o.optString("name", "");
            params.mCid = o.optString("cid", "");
            params.mGcid = o.optString("gcid", "");
            params.mFileSize = o.optLong("size", 0L);
            return params;
        } catch (JSONException | NullPointerException e) {
            return null;
        }
    }
}
