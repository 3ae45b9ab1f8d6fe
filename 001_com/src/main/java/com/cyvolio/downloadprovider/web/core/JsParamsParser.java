/*
 * Turns JSON strings into this package's download and page objects: a task list, a source URL,
 * button actions, a page request and a sniffed resource page. Each static method takes one JSON
 * string on its own; none shares state or needs a call order. Empty input gives an empty list from
 * the task parser and null from the others. A JSON error ends parsing: the task parser keeps the
 * items read so far and the rest return null. Keys read with opt calls fall back to defaults
 * instead of failing.
 */
package com.cyvolio.downloadprovider.web.core;

import android.text.TextUtils;

import com.cyvolio.downloadprovider.url.DownData;
import com.cyvolio.downloadprovider.web.BtnActionInfo;
import com.cyvolio.downloadprovider.web.PageContentInfo;
import com.cyvolio.downloadprovider.web.SnifferPageInfo;
import com.cyvolio.downloadprovider.web.SnifferPageInfo$SnifferListInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsParamsParser {

    /**
     * Holds the JSON key names read by parserAddTaskParams and parseAddTasksSourceUrl.
     */
    public static class AddTasksParamsItem {
        public String mCid;
        public String mGcid;
        public String mName;
        public String mImageUrl;
        public String mSize;
        public String mType;
        public String mUrl;
        public String mRefUrl;

        public static final String LIST = "list";
        public static final String CID = "cid";
        public static final String GCID = "gcid";
        public static final String NAME = "name";
        public static final String IMAGE_URL = "image_url";
        public static final String SIZE = "size";
        public static final String TYPE = "type";
        public static final String URL = "url";
        public static final String REF_URL = "ref_url";
        /**
         * Top-level key, read by parseAddTasksSourceUrl and not by the per-item loops.
         */
        public static final String SOURCE_URL = "sourceUrl";
    }

    /**
     * Reads a "type" code and a "list" array and builds one DownData per array element. Type 0
     * fills gcid and cid, type 1 fills a URL and a referrer, and any other type, empty input or
     * JSON without a type key yields an empty list. For example
     * {"type":"1","list":[{"url":"u","name":"n"}]} gives one DownData with path "u", mRefUrl "",
     * name "n" and size 0.
     */
    public static List<DownData> parserAddTaskParams(String params) {

        List<DownData> list = new ArrayList<DownData>();
        if (!TextUtils.isEmpty(params)) {
            // -1 stays when the type string is empty, so such input matches neither branch and
            // returns an empty list.
            int type = -1;
            try {
                JSONObject paramsObject = new JSONObject(params);
                // getString throws when the key is missing, and Android's JSONObject coerces a
                // numeric value to its string form, so both 0 and "0" are accepted; a non-numeric
                // string makes parseInt throw, and the broad catch below absorbs that.
                String typeString = paramsObject.getString(AddTasksParamsItem.TYPE);
                if (!TextUtils.isEmpty(typeString)) {
                    type = Integer.parseInt(typeString);
                }
                if (type == 0) {
                    // getJSONArray throws if "list" is absent or not an array, which ends parsing
                    // with an empty result.
                    JSONArray arrayObject = paramsObject.getJSONArray(AddTasksParamsItem.LIST);
                    if (arrayObject != null) {
                        int size = arrayObject.length();
                        for (int i = 0; i < size; i++) {
                            // getJSONObject throws on a non-object element, so one bad entry stops
                            // the loop rather than being skipped.
                            JSONObject itemObject = arrayObject.getJSONObject(i);
                            DownData data = new DownData();
                            // Missing string keys become "" and a missing size becomes 0, so no
                            // field set here is left null.
                            data.gcid = itemObject.optString(AddTasksParamsItem.GCID, "");
                            data.cid = itemObject.optString(AddTasksParamsItem.CID, "");
                            data.name = itemObject.optString(AddTasksParamsItem.NAME, "");
                            data.posterUrl =
                                    itemObject.optString(AddTasksParamsItem.IMAGE_URL, "");
                            data.size = itemObject.optLong(AddTasksParamsItem.SIZE, 0);

                            list.add(data);
                        }
                    }
                } else if (type == 1) {
                    JSONArray arrayObject = paramsObject.getJSONArray(AddTasksParamsItem.LIST);
                    if (arrayObject != null) {
                        int size = arrayObject.length();
                        for (int i = 0; i < size; i++) {
                            JSONObject itemObject = arrayObject.getJSONObject(i);
                            DownData data = new DownData();
                            data.path = itemObject.optString(AddTasksParamsItem.URL, "");
                            data.mRefUrl = itemObject.optString(AddTasksParamsItem.REF_URL, "");
                            data.name = itemObject.optString(AddTasksParamsItem.NAME, "");
                            data.posterUrl =
                                    itemObject.optString(AddTasksParamsItem.IMAGE_URL, "");
                            data.size = itemObject.optLong(AddTasksParamsItem.SIZE, 0);
                            list.add(data);
                        }
                    }
                }
            } catch (Exception ex) {
                // malformed params yield the items parsed so far
            }
        }
        return list;
    }

    /**
     * Returns null when params is empty or not a JSON object. It returns "" when the JSON parses
     * but lacks "sourceUrl", since optString then defaults to an empty string, so the two cases
     * stay distinguishable.
     */
    public static String parseAddTasksSourceUrl(String params) {
        String sourceUrl = null;
        if (!TextUtils.isEmpty(params)) {
            try {
                JSONObject paramsObject = new JSONObject(params);
                sourceUrl = paramsObject.optString(AddTasksParamsItem.SOURCE_URL);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return sourceUrl;
    }

    /**
     * Builds a BtnActionInfo holding one Action per "actionList" element, in order. Null comes
     * back only for empty params or unparsable JSON; a missing "actionList" gives an info with an
     * empty list. For example {"actionList":[{"btnType":2,"action":{"id":"a","op":"b"}},5]} gives
     * two actions: the first with type 2, id "a" and op "b", the second with defaults.
     */
    public static BtnActionInfo parseBtnActionList(String params) {
        if (!TextUtils.isEmpty(params)) {
            BtnActionInfo btnActionInfo = new BtnActionInfo();
            btnActionInfo.mActionList = new ArrayList<BtnActionInfo.Action>();
            try {
                JSONObject object = new JSONObject(params);
                JSONArray list = object.optJSONArray("actionList");
                if (list instanceof JSONArray) {
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject listObject = list.optJSONObject(i);
                        BtnActionInfo.Action item = new BtnActionInfo.Action();
                        if (listObject instanceof JSONObject) { 
                            item.mBtnType = listObject.optInt("btnType");
                            JSONObject actionObject = listObject.optJSONObject("action");
                            if (actionObject instanceof JSONObject) {
                                item.mID = actionObject.optString("id");
                                item.mOP = actionObject.optString("op");
                            }
                        }
                        // The Action is added even when the element was not an object, so list
                        // positions match the JSON array indices; such a placeholder keeps the
                        // values a new Action starts with.
                        btnActionInfo.mActionList.add(item);
                    }
                }
                return btnActionInfo;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Copies four string keys into a new PageContentInfo, each "" when absent; null is returned
     * only for empty or unparsable input.
     */
    public static PageContentInfo parsePageContentInfo(String params) {
        if (!TextUtils.isEmpty(params)) {
            PageContentInfo pageContentInfo = new PageContentInfo();
            try {
                JSONObject object = new JSONObject(params);
                pageContentInfo.url = object.optString("url");
                pageContentInfo.callback = object.optString("callback");
                pageContentInfo.requestMethod = object.optString("requestMethod");
                pageContentInfo.postContent = object.optString("postContent");

                return pageContentInfo;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Fills a SnifferPageInfo from top-level keys, an optional "type" object, an optional "info"
     * object and a required "list" array. If "list" is missing or not an array, getJSONArray
     * throws and the whole result is null, even though the other fields were already read.
     */
    public static SnifferPageInfo parseSnifferList(String params) {
        if (!TextUtils.isEmpty(params)) {
            SnifferPageInfo snifferPageInfo = new SnifferPageInfo();
            snifferPageInfo.mList = new ArrayList<SnifferPageInfo$SnifferListInfo>();
            
            try {
                JSONObject object = new JSONObject(params);
                snifferPageInfo.mRefUrl = object.optString("refurl");
                snifferPageInfo.mBaseUrl = object.optString("baseUrl");
                snifferPageInfo.isCollection = object.optBoolean("isCollection");
                snifferPageInfo.resourceId = object.optString("resourceId");
                snifferPageInfo.resourceType = object.optString("resourceType");
                JSONObject typeObject = object.optJSONObject("type");
                if (typeObject instanceof JSONObject) {
                    snifferPageInfo.mCategory = typeObject.optInt("category");
                    snifferPageInfo.mSource = typeObject.optInt("source");
                    snifferPageInfo.mAction = typeObject.optInt("action");
                    snifferPageInfo.mFrom = typeObject.optString("from");
                    snifferPageInfo.mPageType = typeObject.optInt("pageType");
                }

                JSONObject listObject = object.optJSONObject("info");
                if (listObject instanceof JSONObject) {
                    snifferPageInfo.mTitle = listObject.optString("title");
                    snifferPageInfo.mPic = listObject.optString("pic");
                    snifferPageInfo.mActors = listObject.optString("actor");
                    snifferPageInfo.mInitialReleaseDate = listObject.optString("initialReleaseDate");
                    snifferPageInfo.mAuthor = listObject.optString("author");
                    snifferPageInfo.mDownTime = listObject.optInt("downtime");
                    // A negative page-level downtime, such as -5, is clamped to 0; the per-item
                    // downtime below is stored as received.
                    if (snifferPageInfo.mDownTime < 0) {
                        snifferPageInfo.mDownTime = 0;
                    }
                }
                
                JSONArray array = object.getJSONArray("list");
                if (array instanceof JSONArray) {
                    for(int i=0; i<array.length(); i++) {
                        JSONObject itemObject = array.optJSONObject(i);
                        // Non-object entries are dropped here, unlike in parseBtnActionList, so
                        // mList can be shorter than the JSON array.
                        if (itemObject instanceof JSONObject) {
                            SnifferPageInfo$SnifferListInfo info = new SnifferPageInfo$SnifferListInfo();
                            info.mCID = itemObject.optString("cid");
                            info.mGCID = itemObject.optString("gcid");
                            info.mURL = itemObject.optString("url");
                            info.mSize = itemObject.optLong("size");
                            info.mName = itemObject.optString("name");
                            info.mFormat = itemObject.optString("format");
                            info.mCaption = itemObject.optString("caption");
                            info.mUpdateTime = itemObject.optString("updateTime");
                            info.mDownTime = itemObject.optInt("downtime");
                            info.mSliced = itemObject.optBoolean("sliced");
                            // urlList is read only for sliced items. mUrlList keeps the value a
                            // new SnifferListInfo starts with when the array is missing or empty,
                            // and empty strings are skipped, so ["a","","b"] yields [a, b].
                            if (info.mSliced) {
                                JSONArray urlArray = itemObject.optJSONArray("urlList");
                                if (urlArray instanceof JSONArray) {
                                    int size = urlArray.length();
                                    if (size > 0) {
                                        info.mUrlList = new ArrayList<String>();
                                        for (int j=0; j<size; j++) {
                                            String url = urlArray.optString(j);
                                            if (!TextUtils.isEmpty(url)) {
                                                info.mUrlList.add(url);
                                            }
                                        }
                                    }
                                }
                            }
                            
                            snifferPageInfo.mList.add(info);
                        }
                    }
                }
                
                return snifferPageInfo;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        
        return null;
    }

}
