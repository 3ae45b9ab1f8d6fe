package com.cyvolio.downloadprovider.util;

import com.cyvolio.common.yunbo.XLYB_VIDEOINFO;
import com.cyvolio.common.yunbo.XLYunboUtil;
import com.cyvolio.downloadprovider.cloudlist.CommixturePlayRecord;

import java.util.List;

/**
 * The cloud plays of a member join the phone's play records (only the answer to the latest request
 * counts); the list, newest first, goes to the caller's callback.
 */
final class VideoListCallback implements XLYunboUtil.ObtainVideoListListener {
    private final GetPlayRecordUtil util;

    VideoListCallback(GetPlayRecordUtil util) {
        this.util = util;
    }

    @Override
    public void onObtainVideoList(int result, List<XLYB_VIDEOINFO> videos, Object userData) {
        if (userData != util.lock) {
            return;
        }
        if (result == XLYunboUtil.RESULT_OK && videos != null) {
            for (XLYB_VIDEOINFO video : videos) {
                CommixturePlayRecord record = new CommixturePlayRecord();
                record.mYunboRecord = video;
                record.mRecodeType = CommixturePlayRecord.RecodeType.yunboRecord;
                util.playRecords.add(record);
            }
        }
        if (util.playRecords.size() > 1) {
            util.orderPlayRecordListByPlayTime(util.playRecords);
        }
        if (util.callBack != null) {
            util.callBack.getPlayRecords(util.playRecords);
        }
    }
}
