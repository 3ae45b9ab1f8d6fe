package com.cyvolio.downloadprovider.lixian.protocol;

import org.json.JSONObject;

/**
 * One task of the offline space, as the server lists it. status: 1 downloading, 2 done, 3 failed;
 * taskType 5 is a bt folder; remainingTime is in seconds; playState 0 means it can be played.
 */
public class LixianTask {
    public long taskId;
    public String taskName;
    public int taskType;
    public int status;
    public long fileSize;
    public long remainingTime;
    public String fileExt;
    public String cid;
    public String gcid;
    public String url;
    public int playState;
    public boolean outOfDate;

    static LixianTask fromJson(JSONObject o) {
        LixianTask task = new LixianTask();
        task.taskId = o.optLong("taskid");
        task.taskName = o.optString("taskname", null);
        task.taskType = o.optInt("tasktype");
        task.status = o.optInt("status");
        task.fileSize = o.optLong("filesize");
        task.remainingTime = o.optLong("lefttime");
        task.fileExt = o.optString("fileext", "");
        task.cid = o.optString("cid", null);
        task.gcid = o.optString("gcid", null);
        task.url = o.optString("url", null);
        task.playState = o.optInt("playstate");
        return task;
    }
}
