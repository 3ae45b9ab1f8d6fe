package com.cyvolio.downloadprovider.cloudlist.protocol;

import org.json.JSONObject;

public class CloudLoginParser extends CloudResponseParser {
    @Override
    Object parseJson(JSONObject json) {
        CloudLoginResponse response = new CloudLoginResponse();
        response.rtn = json.optInt("rtn", -1);
        response.listOpened = json.optBoolean("list_opened");
        return response;
    }
}
