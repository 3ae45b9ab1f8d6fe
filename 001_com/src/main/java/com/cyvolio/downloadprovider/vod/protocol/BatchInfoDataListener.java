package com.cyvolio.downloadprovider.vod.protocol;

import com.cyvolio.downloadprovider.bp.url.BpJSONParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Reads the vod server's getVodInfo answer: {"ret", "msg", "list": [{"id", "result", "duration",
 * "quality": [..], "screenshot"}]}, each entry under its id. A ret other than 0 is the loader's
 * code.
 */
final class BatchInfoDataListener extends BpJSONParser {
    BatchInfoDataListener(VodBatchInfoProtocolBox box, byte unused) {
    }

    @Override
    public Object parseJson(JSONObject json) throws JSONException {
        VodBatchInfoProtocolBox$VodBatchInfoProtocolResult result = new VodBatchInfoProtocolBox$VodBatchInfoProtocolResult();
        result.mRet = json.getInt("ret");
        result.mMsg = json.optString("msg", null);
        result.mVodBatchResultInfoMap = new HashMap<Integer, VodBatchInfoProtocolBox$VodBatchResultInfo>();
        JSONArray list = json.optJSONArray("list");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject item = list.getJSONObject(i);
            VodBatchInfoProtocolBox$VodBatchResultInfo info = new VodBatchInfoProtocolBox$VodBatchResultInfo();
            info.mID = item.getInt("id");
            info.mResult = item.optInt("result", -1);
            info.mDuration = item.optInt("duration");
            info.mScreenShot = item.optString("screenshot", null);
            List<Integer> qualities = new ArrayList<Integer>();
            JSONArray quality = item.optJSONArray("quality");
            for (int q = 0; quality != null && q < quality.length(); q++) {
                qualities.add(quality.getInt(q));
            }
            info.mQualityList = qualities;
            result.mVodBatchResultInfoMap.put(info.mID, info);
        }
        mErrCode = result.mRet;
        return result;
    }
}
