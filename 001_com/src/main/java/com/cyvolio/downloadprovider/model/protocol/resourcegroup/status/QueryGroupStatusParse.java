/*
 * Parses the joined-group query reply into a QueryGroupStatusResponse, handing each group entry to
 * GroupUtil.parseGroupStatusInfo.
 */
package com.cyvolio.downloadprovider.model.protocol.resourcegroup.status;

import com.cyvolio.downloadprovider.bp.url.BpJSONParser;
import com.cyvolio.downloadprovider.model.protocol.resourcegroup.GroupUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询加入的圈子列表 解析器
 *
 */
public class QueryGroupStatusParse extends BpJSONParser {

    @Override
    public Object parseJson(JSONObject jsonObject) throws JSONException {
        QueryGroupStatusResponse response = new QueryGroupStatusResponse();

        // return code parse
        response.mRtn = jsonObject.getInt("rtn");
        // isSuper is read before rtn is checked, so a reply lacking it throws JSONException even
        // when it only carries an error.
        response.mIsSuper = jsonObject.getInt("isSuper");
        if (response.mRtn == 0) {

            JSONArray groupList = null;
            try {
                // A missing or non-array groupList is caught and leaves mGroupList null instead of
                // failing the whole parse.
                groupList = jsonObject.getJSONArray("groupList");
            } catch (Exception e) {
                groupList = null;
                response.mGroupList = null;
            }

            // An empty array also leaves mGroupList null, so callers see null both for no list and
            // for zero groups; "groupList":[] gives null.
            if (groupList != null && groupList.length() > 0) {
                response.mGroupList = new ArrayList<>();

                for (int i = 0; i < groupList.length(); ++i) {
                    // A group entry that is not an object throws JSONException out of parseJson.
                    JSONObject joG = groupList.getJSONObject(i);
                    response.mGroupList.add(GroupUtil.parseGroupStatusInfo(joG));
                }
            }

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
