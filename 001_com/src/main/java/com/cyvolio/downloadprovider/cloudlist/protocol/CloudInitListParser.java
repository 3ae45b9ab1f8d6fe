package com.cyvolio.downloadprovider.cloudlist.protocol;

import org.json.JSONObject;

public class CloudInitListParser extends CloudResponseParser {
    @Override
    Object parseJson(JSONObject json) {
        CloudInitListResponse response = new CloudInitListResponse();
        response.rtn = json.optInt("rtn", -1);
        return response;
    }
}
