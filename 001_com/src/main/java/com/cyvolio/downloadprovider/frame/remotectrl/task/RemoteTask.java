/*
 * Holds the state of one download task on a remote device: numeric status and type codes, sizes,
 * progress and speed, and optional details for the VIP and Lixian acceleration channels. The
 * nested channel classes turn their raw codes into yes/no checks and into speed labels that start
 * with a plus sign.
 */
package com.cyvolio.downloadprovider.frame.remotectrl.task;

import com.cyvolio.downloadprovider.commonutil.ConvertUtil;

public class RemoteTask {
    // 任务的状态定义
    public static final int TASK_STATUS_DOWNLOADING = 0; // 正下载中
    /**
     * Status codes are not contiguous: they are 0, 8 to 15, then 37 and 38. mTaskState starts at
     * 0, which is the same value as TASK_STATUS_DOWNLOADING.
     */
    public static final int TASK_STATUS_STOP = 9; // 暂停
    public static final int TASK_STATUS_WAITING = 8; // 等待
    public static final int TASK_STATUS_SUCCESS = 11; // 成功
    public static final int TASK_STATUS_DELETED = 15; // 删除
    public static final int TASK_STATUS_PREDOWNLOAD = 14; // 预下载
    public static final int TASK_STATUS_UPLOAD = 13; // 上传
    public static final int TASK_STATUS_FAIL = 12; // 失败
    public static final int TASK_STATUS_PAUSE = 10; // 暂停
    public static final int TASK_STATUS_FAIL_IN_SERVER = 38; // 云端下载失败
    public static final int TASK_STATUS_WAIT_IN_SERVER = 37; // 等待云端下载中

    // 下载失败错误码
    public static final class FailCode {
        public static final int NO_SPACE = 0x70;        // 盒子硬盘空间不足
    }
    // 任务类型
    public static final int TASK_TYPE_COMMON = 1; // 一般任务
    public static final int TASK_TYPE_BT = 2; // BT任务
    public static final int TASK_TYPE_EMULE = 3; // 电驴任务

    public int mTaskState = 0; // 任务状态
    public long mTaskId = 0; // 任务id
    public int mTaskType = 0; // 任务类型
    public String mTaskName = null; // 任务名称
    public String mTaskUrl = null; // 任务url
    public long mTaskSize = 0; // 任务大小
    public int mProgress = 0; // 任务的下载进度
    public int mDownloadSpeed = 0; // 任务的下载速度
    public long mDownSize = 0; // 已下载的文件大小
    public int mFailCode;            // 下载失败错误码

    /**
     * Both channel infos stay null unless they are filled in, so check for null before use.
     */
    public VipChannelInfo mVipChannelInfo = null;
    public LixianChannelInfo mLixianChannelInfo = null;

    public static final class VipChannelInfo {
        public static final int VIP_TYPE_GREEN_CHANNEL = 1;
        public static final int VIP_TYPE_FREE_THREE_DAYS = 0;
        public static final int VIP_TYPE_HIGH_CHANNEL = 2;
        public static final int VIP_TYPE_INVALID = -1;
        /**
         * The open states share numbers with the VIP types above, since 0 and 1 appear in both
         * sets. Compare mVipOpened only with the VIP_OPEN_ values and mVipType only with the
         * VIP_TYPE_ values.
         */
        public static final int VIP_OPEN_NOT_USEED = 0;
        public static final int VIP_OPEN_SUBMITTING = 1;
        public static final int VIP_OPEN_SUBMIT_SUCC = 2;
        public static final int VIP_OPEN_SUBMIT_FAIL = 3;
        public static final int VIP_AVAILABLE = 1; // 可用

        public int mVipType = VIP_TYPE_INVALID; // VIP类型，取值参考上面的枚举：1=绿色通道
                                                // 0=3天免费资格 2=高速通道
        public long mVipAccelerateSize = 0; // vip加速的大小
        public int mVipSpeed = 0;// vip的速度
        public int mVipOpened = 0;// 是否开通vip
        public int mVipFailCode = 0; // vip通道失败码
        public int mVipAvailable = 0;

        public final boolean isVipAvailable() {
            return mVipAvailable == VIP_AVAILABLE;
        }

        /**
         * A submission that is still in progress also counts: the result is true for
         * VIP_OPEN_SUBMITTING (1) and VIP_OPEN_SUBMIT_SUCC (2), and false for 0, 3 or any other
         * value.
         */
        public final boolean isVipOpenSucc() {
            return mVipOpened == VIP_OPEN_SUBMIT_SUCC || mVipOpened == VIP_OPEN_SUBMITTING;
        }

        /**
         * Wraps the result of ConvertUtil.byteConvert(mVipSpeed) in a plus sign and "/s"; if that
         * call returned "1.2MB", the label would be "+1.2MB/s".
         */
        public final String getSpeedText() {
            return "+" + ConvertUtil.byteConvert(mVipSpeed) + "/s";
        }
    }

    public static final class LixianChannelInfo {
        public static final int LIXIAN_STATE_UNUSED = 0;
        public static final int LIXIAN_STATE_COMMITTING = 1;
        public static final int LIXIAN_STATE_DOWNLOADING = 2;
        public static final int LIXIAN_STATE_ACCELERATING = 3;
        public static final int LIXIAN_STATE_ACCELERATE_FAIL = 4;

        public int mLixianState = LIXIAN_STATE_UNUSED; // 离线状态
        public int mLixianSpeed = 0;// 离线加速的速度
        public long mLixianAccelerateSize = 0;// 离线加速下载的大小
        public int mLixianFailCode = 0; // 离线通道失败码

        /**
         * True only for state 3; committing (1) and downloading (2) do not count.
         */
        public final boolean isAccelerating() {
            return mLixianState == LIXIAN_STATE_ACCELERATING;
        }

        public final String getSpeedText() {
            return "+" + ConvertUtil.byteConvert(mLixianSpeed) + "/s";
        }
    }

}
