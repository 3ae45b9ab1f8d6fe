package com.cyvolio.downloadprovider.vod.protocol;

import com.cyvolio.downloadprovider.bp.url.BpJSONParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the vod server's getVodUrl answer: {"ret", "msg", "cid", "gcid", "file_size", "duration",
 * "remain_time", "state", "vod_list": [{"quality", "total_peers", "type", "vod_url", "spec_id",
 * "file_size", "has_subtitle", "gcid", "cid"}]}. A ret other than 0 is the loader's code.
 */
final class VodUrlLoaderCallback extends BpJSONParser {
    VodUrlLoaderCallback(VodUrlProtocolBox box, byte unused) {
    }

    @Override
    public Object parseJson(JSONObject json) throws JSONException {
        VodUrlProtocolBox.VodUrlProtocolResult result = new VodUrlProtocolBox.VodUrlProtocolResult();
        result.setRet(json.getInt("ret"));
        result.setMsg(json.optString("msg", null));
        result.setCID(json.optString("cid", null));
        result.setGCID(json.optString("gcid", null));
        result.setFileSize(json.optLong("file_size"));
        result.duration = json.optLong("duration");
        result.remain_time = json.optInt("remain_time");
        result.state = json.optInt("state");
        List<VodUrlProtocolBox.VodUrlInfo> infos = new ArrayList<VodUrlProtocolBox.VodUrlInfo>();
        JSONArray list = json.optJSONArray("vod_list");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject item = list.getJSONObject(i);
            VodUrlProtocolBox.VodUrlInfo info = new VodUrlProtocolBox.VodUrlInfo();
            info.setQuality(item.optInt("quality"));
            info.setTotalPeers(item.optInt("total_peers"));
            info.setType(item.optInt("type"));
            info.setVodUrl(item.getString("vod_url"));
            info.spec_id = item.optInt("spec_id");
            info.file_size = item.optLong("file_size");
            info.has_subtitle = item.optInt("has_subtitle");
            info.gcid = item.optString("gcid", null);
            info.cid = item.optString("cid", null);
            infos.add(info);
        }
        result.setVodInfoList(infos);
        mErrCode = result.getRet();
        return result;
    }
}
