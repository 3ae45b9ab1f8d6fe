package com.cyvolio.downloadprovider.service;

import com.cyvolio.downloadprovider.vod.protocol.VodCanProtocolBox$OnCanVodInfoObtainedListener;
import com.cyvolio.downloadprovider.vod.protocol.VodCanProtocolBox$VodCanProtocolResult;
import com.cyvolio.downloadprovider.vod.protocol.VodProtocolBaseRequest;
import com.cyvolio.downloadprovider.vod.protocol.VodProtocolManager$VodVideoFormat;

/**
 * The vod server's word on one task (userData: the task id as text): the task leaves the queue
 * and the helper's listener gets its status (see VodBatchInfoCallback for the values).
 */
final class CanVodInfoCallback implements VodCanProtocolBox$OnCanVodInfoObtainedListener {
    private final DownloadTaskVodHelper helper;

    CanVodInfoCallback(DownloadTaskVodHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onCanVodInfoObtained(int ret, int httpStatus, Object userData, VodProtocolBaseRequest request,
            VodCanProtocolBox$VodCanProtocolResult result) {
        int taskId;
        try {
            taskId = Integer.parseInt(String.valueOf(userData));
        } catch (NumberFormatException e) {
            return;
        }
        if (DownloadTaskVodHelper.removeVodTaskById(helper, taskId) == null) {
            return;
        }
        int status = result == null ? VodBatchInfoCallback.NO_ANSWER
                : result.getRet() == 0 ? VodBatchInfoCallback.CAN_VOD : VodBatchInfoCallback.CANNOT_VOD;
        VodProtocolManager$VodVideoFormat format = request.getVodVideoFormat() != null ? request.getVodVideoFormat()
                : VodProtocolManager$VodVideoFormat.flv;
        DownloadTaskVodHelper.notifyCanVodResult(helper, taskId, status, format);
    }
}
