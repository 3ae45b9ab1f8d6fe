package com.cyvolio.downloadprovider.service;

import com.cyvolio.downloadprovider.vod.protocol.VodBatchInfoProtocolBox$OnVodBatchInfoObtainedListener;
import com.cyvolio.downloadprovider.vod.protocol.VodBatchInfoProtocolBox$VodBatchInfoProtocolRequest;
import com.cyvolio.downloadprovider.vod.protocol.VodBatchInfoProtocolBox$VodBatchInfoProtocolResult;
import com.cyvolio.downloadprovider.vod.protocol.VodBatchInfoProtocolBox$VodBatchRequestInfo;
import com.cyvolio.downloadprovider.vod.protocol.VodBatchInfoProtocolBox$VodBatchResultInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The vod server's word on a batch of tasks: each task of the request leaves the queue, and the
 * helper's listener gets one result each, its status a task's mCanVodFlag value: 257 it can be
 * played while it downloads, 260 it can't, 259 no answer came (it may be asked again).
 */
final class VodBatchInfoCallback implements VodBatchInfoProtocolBox$OnVodBatchInfoObtainedListener {
    static final int CAN_VOD = 257;
    static final int NO_ANSWER = 259;
    static final int CANNOT_VOD = 260;

    private final DownloadTaskVodHelper helper;

    VodBatchInfoCallback(DownloadTaskVodHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onVodBatchInfoObtained(int ret, int httpStatus, Object userData,
            VodBatchInfoProtocolBox$VodBatchInfoProtocolRequest request, VodBatchInfoProtocolBox$VodBatchInfoProtocolResult result) {
        List<DownloadTaskVodHelper$CanVodResult> results = new ArrayList<DownloadTaskVodHelper$CanVodResult>();
        for (VodBatchInfoProtocolBox$VodBatchRequestInfo info : request.mVodBatchRequestInfoList) {
            if (DownloadTaskVodHelper.removeVodTaskById(helper, info.mID) == null) {
                continue;
            }
            int status = NO_ANSWER;
            Object answerInfo = null;
            if (result != null && result.mRet == 0 && result.mVodBatchResultInfoMap != null) {
                VodBatchInfoProtocolBox$VodBatchResultInfo answer = result.mVodBatchResultInfoMap.get(info.mID);
                status = answer != null && answer.mResult == 0 ? CAN_VOD : CANNOT_VOD;
                answerInfo = answer;
            }
            results.add(new DownloadTaskVodHelper$CanVodResult(info.mID, status, request.mVodVideoFormat, answerInfo));
        }
        DownloadTaskVodHelper.notifyCanVodResults(helper, results);
    }
}
