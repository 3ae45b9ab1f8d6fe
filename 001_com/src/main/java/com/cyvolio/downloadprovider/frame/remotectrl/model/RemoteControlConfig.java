package com.cyvolio.downloadprovider.frame.remotectrl.model;

import com.cyvolio.downloadprovider.commonutil.ConvertUtil;
import com.cyvolio.downloadprovider.frame.remotectrl.task.RemoteTask;

/**
 * A remote task as its row shows it: state (RemoteTask's TASK_STATUS_ values), name, sizes,
 * speed, progress (in hundredths of a percent) and the high-speed (bt) and offline (lixian)
 * channels.
 */
public class RemoteControlConfig {
    public long taskId;
    public int status;
    public int taskType;
    public String fileName;
    public long size;
    public long downloadedSize;
    public int speed;
    public int progress;
    public int errorCode;
    public BtTaskInfo bt = new BtTaskInfo();
    public LixianTaskInfo lixian = new LixianTaskInfo();

    public RemoteControlConfig() {
    }

    public RemoteControlConfig(RemoteTask task) {
        taskId = task.mTaskId;
        status = task.mTaskState;
        taskType = task.mTaskType;
        fileName = task.mTaskName;
        size = task.mTaskSize;
        downloadedSize = task.mDownSize;
        speed = task.mDownloadSpeed;
        progress = task.mProgress;
        errorCode = task.mFailCode;
        RemoteTask.VipChannelInfo vip = task.mVipChannelInfo;
        if (vip != null) {
            bt.accelerateId = vip.mVipType;
            bt.accelerateSupport = vip.mVipAvailable;
            bt.accelerateOpened = vip.mVipOpened;
            bt.accelerateStatus = vip.mVipFailCode;
            bt.accelerateSpeed = vip.mVipSpeed;
        }
        RemoteTask.LixianChannelInfo offline = task.mLixianChannelInfo;
        if (offline != null) {
            lixian.status = offline.mLixianState;
            lixian.speed = offline.mLixianSpeed;
        }
    }

    /** The task's high-speed channel: offered when accelerateSupport is 1, running once opened. */
    public static class BtTaskInfo {
        public int accelerateId = -1;
        public int accelerateSupport;
        public int accelerateOpened;
        /** 0 while the channel runs, else its fail code. */
        public int accelerateStatus;
        public int accelerateSpeed;

        /** Whether the channel was opened for this task. */
        public boolean isAccelerateAvailable() {
            return accelerateOpened != RemoteTask.VipChannelInfo.VIP_OPEN_NOT_USEED;
        }

        public String getAccelerateText() {
            return "+" + ConvertUtil.byteConvert(accelerateSpeed) + "/s";
        }
    }

    /** The task's offline channel: 0 unused, 1 committing, 2 downloading, 3 accelerating, 4 failed. */
    public static class LixianTaskInfo {
        public int status = -1;
        public int speed;

        public boolean isLixianRunning() {
            return status == RemoteTask.LixianChannelInfo.LIXIAN_STATE_COMMITTING
                    || status == RemoteTask.LixianChannelInfo.LIXIAN_STATE_DOWNLOADING
                    || status == RemoteTask.LixianChannelInfo.LIXIAN_STATE_ACCELERATING;
        }

        public String getDownloadText() {
            return "+" + ConvertUtil.byteConvert(speed) + "/s";
        }
    }
}
