package com.cyvolio.downloadprovider.cloudlist.protocol;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CloudVodListParser extends CloudResponseParser {
    @Override
    Object parseJson(JSONObject json) throws JSONException {
        CloudVodListResponse response = new CloudVodListResponse();
        response.rtn = json.optInt("rtn", -1);
        JSONArray tasks = json.optJSONArray("tasks");
        for (int i = 0; tasks != null && i < tasks.length(); i++) {
            response.tasks.add(CloudTaskItem.fromJson(tasks.getJSONObject(i)));
        }
        return response;
    }
}
