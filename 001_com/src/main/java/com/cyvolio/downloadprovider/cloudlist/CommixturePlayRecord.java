package com.cyvolio.downloadprovider.cloudlist;

import com.cyvolio.common.yunbo.XLYB_VIDEOINFO;
import com.cyvolio.downloadprovider.vod.playrecord.PlayRecordHelper$PlayRecord;

/** One play record of the mixed list: a play on this phone, or a member's cloud play. */
public class CommixturePlayRecord {
    public enum RecodeType {
        playRecord,
        yunboRecord
    }

    public RecodeType mRecodeType;
    public PlayRecordHelper$PlayRecord mPlayRecord;
    public XLYB_VIDEOINFO mYunboRecord;

    /** When it was played (ms). */
    public long getPlayTime() {
        if (mRecodeType == RecodeType.yunboRecord) {
            return mYunboRecord == null ? 0 : mYunboRecord.playTime;
        }
        return mPlayRecord == null ? 0 : mPlayRecord.last_play_time;
    }
}
