package com.cyvolio.downloadprovider.lixian;

import com.cyvolio.downloadprovider.lixian.protocol.LixianTask;
import com.cyvolio.downloadprovider.vod.VodPlayer;
import com.cyvolio.downloadprovider.vod.protocol.StreamType;
import com.cyvolio.downloadprovider.vod.protocol.VideoFormat;
import com.cyvolio.downloadprovider.vod.protocol.VodPlayParam;
import com.cyvolio.downloadprovider.vod.protocol.VodUrlManager;

/** The play address of a row's task (userData its index): the task is played from there. */
class PlayUrlCallback implements VodUrlManager.PlayUrlListener {
    private final LixianActivity activity;

    PlayUrlCallback(LixianActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlayUrl(boolean success, String playUrl, Object userData) {
        int index = (Integer) userData;
        if (!success || index < 0 || index >= activity.taskList.size()) {
            activity.showErrorToast();
            return;
        }
        LixianTask task = (LixianTask) activity.taskList.get(index);
        VodPlayParam param = new VodPlayParam();
        param.name = task.taskName;
        param.cid = task.cid;
        param.gcid = task.gcid;
        param.fileSize = task.fileSize;
        param.url = playUrl;
        param.streamType = StreamType.normal;
        param.videoFormat = VideoFormat.flv;
        VodPlayer.getInstance().play(activity, param);
    }
}
