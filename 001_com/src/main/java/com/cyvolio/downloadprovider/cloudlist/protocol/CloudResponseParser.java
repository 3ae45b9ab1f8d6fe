package com.cyvolio.downloadprovider.cloudlist.protocol;

import com.cyvolio.downloadprovider.bp.url.BpParser;

import org.json.JSONException;
import org.json.JSONObject;

/** Reads the server's JSON answer ({"rtn": code, ...}) into a response; a body that is not JSON is bad data. */
abstract class CloudResponseParser implements BpParser {
    private int errCode = 0;

    @Override
    public final Object parse(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, "UTF-8"));
            errCode = 0;
            return parseJson(json);
        } catch (JSONException | java.io.UnsupportedEncodingException | NullPointerException e) {
            errCode = ERR_BAD_DATA;
            return null;
        }
    }

    @Override
    public final int getErrCode() {
        return errCode;
    }

    abstract Object parseJson(JSONObject json) throws JSONException;
}
