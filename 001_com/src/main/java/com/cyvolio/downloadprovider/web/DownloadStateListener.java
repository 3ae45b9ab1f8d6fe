package com.cyvolio.downloadprovider.web;

import android.os.Message;

import com.cyvolio.downloadprovider.model.protocol.transcode.TranscodeInfo;
import com.cyvolio.downloadprovider.model.protocol.transcode.TranscodeRequest;
import com.cyvolio.downloadprovider.service.TaskInfo;
import com.cyvolio.downloadprovider.task.ThunderTask;
import com.cyvolio.downloadprovider.util.DataCallback;

/**
 * The browser's results: the transcoding answer for an address (the page then loads in its
 * transcoded form when there is one, else as it is), and the tasks made from its links.
 */
class DownloadStateListener implements DataCallback {
    private final ThunderBrowserActivity activity;

    DownloadStateListener(ThunderBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity.isFinishing()) {
            return;
        }
        if (msg.what == TranscodeRequest.MSG_TRANSCODE_RESULT) {
            TranscodeInfo info = (TranscodeInfo) msg.obj;
            String url = info.code == 0 ? info.transcodedUrl : info.sourceUrl;
            activity.transcodeInfoMap.put(url, info);
            activity.loadUrl(url);
        } else if (msg.what == ThunderTask.MSG_TASK_CREATED || msg.what == ThunderTask.MSG_TASK_CREATE_FAILED) {
            TaskInfo task = (TaskInfo) msg.obj;
            activity.handleTaskOperator(msg.what, msg.arg1, task == null ? -1 : task.mTaskId, task);
            if (msg.what == ThunderTask.MSG_TASK_CREATE_FAILED) {
                activity.dismissLoadingDialog();
            }
        }
    }
}
