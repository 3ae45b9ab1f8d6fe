package com.cyvolio.downloadprovider.cloudlist.protocol;

import org.json.JSONObject;

/** The answer of a delete: the ids asked for are the deleted ones when it went through. */
public class CloudTaskListParser extends CloudResponseParser {
    private final String taskIds;

    public CloudTaskListParser(String taskIds) {
        this.taskIds = taskIds;
    }

    @Override
    Object parseJson(JSONObject json) {
        CloudTaskListResponse response = new CloudTaskListResponse();
        response.rtn = json.optInt("rtn", -1);
        response.taskIds = response.rtn == 0 ? taskIds : null;
        return response;
    }
}
