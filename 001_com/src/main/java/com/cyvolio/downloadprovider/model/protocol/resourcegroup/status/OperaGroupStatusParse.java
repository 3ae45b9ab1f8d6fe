/*
 * Turns the server's JSON reply into an OperaGroupStatusResponse. rtn must be present. When it is
 * 0, all five status fields are required and a missing one throws JSONException to the caller;
 * otherwise only the optional errorReason is read, left null when absent.
 */
package com.cyvolio.downloadprovider.model.protocol.resourcegroup.status;

import com.cyvolio.downloadprovider.bp.url.BpJSONParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 圈子成员状态操作解析器
 *
 */
public class OperaGroupStatusParse extends BpJSONParser {

    @Override
    public Object parseJson(JSONObject jsonObject) throws JSONException {
        OperaGroupStatusResponse response = new OperaGroupStatusResponse();

        // return code parse
        response.mRtn = jsonObject.getInt("rtn");
        if (response.mRtn == 0) {
            response.mOperaType = jsonObject.getInt("operaType");
            response.memberStatus = jsonObject.getInt("memberStatus");
            response.mOperaResult = jsonObject.getInt("operaResult");
            response.mIsManager = jsonObject.getInt("isManager");
            response.mIsGag = jsonObject.getInt("isGag");
        } else {
            try {
                response.mErrorReason = jsonObject.getString("errorReason");
            } catch (JSONException e) {
                response.mErrorReason = null;
            }
        }

        return response;
    }
}
