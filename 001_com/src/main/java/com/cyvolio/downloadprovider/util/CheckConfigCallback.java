package com.cyvolio.downloadprovider.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.cyvolio.downloadprovider.bp.BpToken;

import java.util.List;

/**
 * The steps of a speed check before the timed download: the test url arrives (message 10012),
 * then the downloads are paused (the service answers with message 0), then the download starts.
 * No url, or a failed request, ends the check with CHECK_ERROR.
 */
public class CheckConfigCallback extends Handler {

    static final int MSG_TEST_URL = 10012;
    static final int MSG_TASKS_PAUSED = 0;

    private final NetworkSpeedCheck check;

    public CheckConfigCallback(NetworkSpeedCheck check) {
        super(Looper.getMainLooper());
        this.check = check;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        if (check.configCallback != this) {
            return; // the check was cancelled or replaced
        }
        NetworkSpeedCheck$INetworkSpeedCheckListener listener = check.listener;
        if (msg.what == MSG_TEST_URL) {
            if (listener != null) {
                listener.onGetCheckConfigInfoEnd();
            }
            Object result = msg.obj instanceof BpToken ? ((BpToken) msg.obj).mResult : null;
            if (msg.arg1 != 0 || !(result instanceof String) || TextUtils.isEmpty((String) result)) {
                if (listener != null) {
                    listener.onCheckResult(NetworkSpeedCheck.CHECK_ERROR, 0L);
                }
                check.resetState();
                return;
            }
            check.checkUrl = (String) result;
            NetworkSpeedCheck.pauseAllTasksForCheck(check);
        } else if (msg.what == MSG_TASKS_PAUSED) {
            if (msg.obj instanceof List) {
                check.taskIds = (List<Integer>) msg.obj;
            }
            if (listener != null) {
                listener.onStopDownloadingEngineEnd();
            }
            NetworkSpeedCheck.startSpeedCheckDownload(check);
        }
    }
}
