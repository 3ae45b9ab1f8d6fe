package com.cyvolio.downloadprovider.lixian.protocol;

import android.os.Handler;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Asks the offline server for one page of the user's offline tasks. The answer goes to the handler
 * as MSG_LIXIAN_LIST: arg1 the error (0 when the list came), obj the List of LixianTask.
 */
public class LixianListRequest extends LixianBaseRequest {
    public static final int MSG_LIXIAN_LIST = 0x1101;

    public LixianListRequest(Handler handler, LixianRequestInfo info) {
        super(handler, info);
    }

    public void load(int start, int limit) {
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("start", String.valueOf(start));
        params.put("limit", String.valueOf(limit));
        send("/task_list", params, MSG_LIXIAN_LIST, 0);
    }
}
