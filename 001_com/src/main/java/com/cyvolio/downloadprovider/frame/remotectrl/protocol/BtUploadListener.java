package com.cyvolio.downloadprovider.frame.remotectrl.protocol;

import com.cyvolio.downloadprovider.bp.url.BpJSONParser;
import com.cyvolio.downloadprovider.frame.remotectrl.protocol.response.ResponseBtTask;

import org.json.JSONObject;

/**
 * Reads the upload server's answer to a torrent upload: its "rtn" becomes the BT task's result.
 */
class BtUploadListener extends BpJSONParser {
    private final ResponseBtTask response;

    BtUploadListener(ResponseBtTask response) {
        this.response = response;
    }

    @Override
    public Object parseJson(JSONObject json) {
        response.mRtn = json.optInt("rtn", -1);
        mErrCode = response.mRtn;
        return response;
    }
}
