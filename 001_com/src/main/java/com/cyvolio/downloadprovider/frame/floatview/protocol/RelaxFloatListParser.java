/*
 * Turns a relax list response body into RelaxChoiceAutoInfo objects. parse keeps the body text in
 * strJson and hands the JSON object to parseJson. parseJson maps each known category to a number,
 * copies the item fields, stamps every item with the shared top_time, and orders the list by topid
 * from highest to lowest. Any failure yields null, and a body that is not a JSON object also sets
 * error code 1000.
 */
package com.cyvolio.downloadprovider.frame.floatview.protocol;

import com.cyvolio.downloadprovider.bp.url.BpJSONParser;
import com.cyvolio.downloadprovider.frame.floatview.RelaxChoiceAutoInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RelaxFloatListParser extends BpJSONParser {
    private static final String TAG = RelaxFloatListParser.class.getSimpleName();
    /**
     * Set on every parse call, even when the JSON then fails, so it always reflects the most
     * recent body.
     */
    public String strJson = null;

    /**
     * An insertion sort that places each item before the first kept item with a smaller topid,
     * giving descending order with equal topids in input order. Example: topids 3, 7, 5 give [3],
     * then [7, 3], then [7, 5, 3]. A null or empty list is returned unchanged.
     */
    private static List<RelaxChoiceAutoInfo> sortByTopId(List<RelaxChoiceAutoInfo> topList){
        if (topList != null && topList.size() > 0){
            List<RelaxChoiceAutoInfo> newList = new ArrayList<>();
            for (RelaxChoiceAutoInfo info:topList){
                int index = 0;
                boolean find = false;
                for (int i = 0; i < newList.size(); i++){
                    if (newList.get(i).mTopId < info.mTopId){
                        find = true;
                        index = i;
                        break;
                    }
                }
                if (!find){
                    index = newList.size();
                }
                newList.add(index,info);
            }
            return newList;
        }
        return topList;
    }

    @Override
    public Object parse(byte[] body) {
        // Decodes the bytes with the platform default charset.
        this.strJson = new String(body);
        new StringBuilder("relax float json str is: ").append(this.strJson);
        JSONObject json = null;
        try {
            json = new JSONObject(this.strJson);
            // A null from parseJson is returned as-is without setting mErrCode.
            return parseJson(json);
        } catch (JSONException e) {
            new StringBuilder("failed to create json:").append(e.getMessage());
            this.mErrCode = 1000;
            return null;
        }
    }

    @Override
    public Object parseJson(JSONObject json) {
        List<RelaxChoiceAutoInfo> infoList = new ArrayList();
        try {
            String category;
            // top_time and infoList are required: if either is missing, the exception is caught
            // below and the whole call returns null.
            long topTime = json.getLong("top_time");
            JSONArray jsonList = json.getJSONArray("infoList");
            int count = jsonList.length();
            for (int i = 0; i < count; i++) {
                JSONObject itemJson = (JSONObject) jsonList.get(i);
                RelaxChoiceAutoInfo info = new RelaxChoiceAutoInfo();
                // joke maps to 1, pic to 0 and video to 2. Any other or missing category skips the
                // item before its required fields are read, so such items cannot fail the parse.
                category = itemJson.optString("category", "");
                if (category.equals("joke")) {
                    info.mCategory = 1;
                } else if (category.equals("pic")) {
                    info.mCategory = 0;
                } else if (category.equals("video")) {
                    info.mCategory = 2;
                } else {
                    continue;
                }
                // Fields read with get are required on every kept item, and one missing field
                // discards the whole list. Fields read with opt default to -1, null, an empty
                // string or 0.
                info.mId = itemJson.getLong("id");
                info.mTitle = itemJson.getString("title");
                info.mDetailUrl = itemJson.getString("detailUrl");
                info.mThumbnailUrl = itemJson.getString("pic");
                info.mUrl = itemJson.getString("url");
                info.mUpdateTime = itemJson.optString("updateTime");
                info.mSubCategory = itemJson.getString("sub_category");
                info.mContent = itemJson.getString("content");
                info.mPlayEnable = itemJson.optInt("playEnable", -1);
                info.mPlayType = itemJson.optInt("playType", -1);
                info.mPlayTag = itemJson.optString("playTag", null);
                info.mIsCloudPlay = itemJson.optInt("isCloudPlay", -1);
                info.mWidth = itemJson.optInt("width");
                info.mHeight = itemJson.optInt("height");
                info.mTopTime = topTime;
                info.mTopId = itemJson.getLong("topid");
                new StringBuilder("relaxfloat http parse topid:").append(info.mTopId);
                infoList.add(info);
            }
            infoList = sortByTopId(infoList);
            return infoList;
        } catch (Exception e) {
            return null;
        }
    }
}
