/*
 * Reads refresh_num and next_query_time from the reply into a ResourceWeiboRefreshNumInfo.
 */
package com.cyvolio.downloadprovider.model.protocol.resourceweibo;

import com.cyvolio.downloadprovider.bp.url.BpJSONParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资源微博刷新数量解析
 * 
 */
public class ResourceWeiboRefreshNumParser extends BpJSONParser {
    private static final String TAG_REFRESH_NUM = "refresh_num";
    private static final String TAG_NEXT_QUERY_TIME = "next_query_time";

    @Override
    public Object parseJson(JSONObject jsonObject) {
        ResourceWeiboRefreshNumInfo refreshNumInfo = null;
        try {
            refreshNumInfo = new ResourceWeiboRefreshNumInfo();
            // The object exists before any key is read, so the result is never null; a missing key
            // sets mErrCode to 1000 and keeps what was read, e.g. refreshNum set and nextQueryTime
            // 0.
            refreshNumInfo.refreshNum = jsonObject.getInt(TAG_REFRESH_NUM);
            refreshNumInfo.nextQueryTime = jsonObject
                    .getInt(TAG_NEXT_QUERY_TIME);
        } catch (JSONException e) {
           mErrCode = 1000;
        }
        return refreshNumInfo;
    }

}
