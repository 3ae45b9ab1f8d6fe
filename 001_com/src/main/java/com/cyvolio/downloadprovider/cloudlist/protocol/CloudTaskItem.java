package com.cyvolio.downloadprovider.cloudlist.protocol;

import org.json.JSONObject;

/** One entry of the cloud list. fileType 1 is a video; fileType 4 with subType 1 is a bt task. */
public class CloudTaskItem {
    public String taskId;
    public String fileName;
    public long fileSize;
    public String url;
    public String cid;
    public int fileType;
    public int subType;

    static CloudTaskItem fromJson(JSONObject o) {
        CloudTaskItem item = new CloudTaskItem();
        item.taskId = o.optString("taskid");
        item.fileName = o.optString("filename", null);
        item.fileSize = o.optLong("filesize");
        item.url = o.optString("url", null);
        item.cid = o.optString("cid", null);
        item.fileType = o.optInt("filetype");
        item.subType = o.optInt("subtype");
        return item;
    }
}
