package com.cyvolio.downloadprovider.lixian.protocol;

import android.os.Handler;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Asks the offline server for one page of the files of a bt folder task. The answer goes to the
 * handler as MSG_BT_LIST: arg1 the error, arg2 the index given to load, obj the List of LixianTask.
 */
public class BtTaskRequest extends LixianBaseRequest {
    public static final int MSG_BT_LIST = 0x1102;

    private final long taskId;

    public BtTaskRequest(Handler handler, LixianRequestInfo info, long taskId) {
        super(handler, info);
        this.taskId = taskId;
    }

    public void load(int start, int limit, int index) {
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("taskid", String.valueOf(taskId));
        params.put("start", String.valueOf(start));
        params.put("limit", String.valueOf(limit));
        send("/bt_list", params, MSG_BT_LIST, index);
    }
}
