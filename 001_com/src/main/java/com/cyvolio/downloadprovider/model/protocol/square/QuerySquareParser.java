/*
 * Converts the resource square JSON into a QuerySquareResponse, with the top-level rtn choosing
 * the branch. On 0, the resourceChannel, hotGroup and recommendSite sections are each read if
 * present. Channels and site categories are built by the two private helpers, and groups by
 * GroupUtil.parseGroupInfo. Otherwise only errorReason is kept. A JSONException from any required
 * field propagates to the caller instead of being caught here.
 */
package com.cyvolio.downloadprovider.model.protocol.square;

import com.cyvolio.downloadprovider.bp.url.BpJSONParser;
import com.cyvolio.downloadprovider.model.protocol.resourcegroup.GroupInfo;
import com.cyvolio.downloadprovider.model.protocol.resourcegroup.GroupUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <li/>Description:资源广场信息解析
 */
public class QuerySquareParser extends BpJSONParser {

    @Override
    public Object parseJson(JSONObject json) throws JSONException {
        QuerySquareResponse resp = new QuerySquareResponse();
        // rtn is required; without it getInt throws and no response is returned. For example,
        // {"rtn":2,"errorReason":"busy"} gives mRtn 2, mErrorReason "busy" and every list null.
        resp.mRtn = json.getInt("rtn");
        if (resp.mRtn == 0) {
            JSONObject resourceChannelJson = json.optJSONObject("resourceChannel");
            // The same rule holds for all three sections. A missing section leaves its title and
            // list null. A present section without its array yields an empty list, and its title
            // defaults to "". So {"hotGroup":{}} gives mHotGroupTitle "" and an empty
            // mHotGroupList.
            if (null != resourceChannelJson) {
                resp.mResourceChannelTitle = resourceChannelJson.optString("title", "");
                resp.mResourceChannelList = new ArrayList<SquareResourceChannelInfo>();
                JSONArray channelArray = resourceChannelJson.optJSONArray("channelInfoList");
                if (null != channelArray) {
                    int length = channelArray.length();
                    for (int i = 0; i < length; i++) {
                        // getJSONObject throws when an element is not an object, so one bad entry
                        // fails the whole parse instead of being skipped.
                        JSONObject channel = channelArray.getJSONObject(i);
                        SquareResourceChannelInfo channelInfo = parseResourceChannelInfo(channel);
                        resp.mResourceChannelList.add(channelInfo);
                    }
                }
            }
            JSONObject hotGroupJson = json.optJSONObject("hotGroup");
            if (null != hotGroupJson) {
                resp.mHotGroupTitle = hotGroupJson.optString("title", "");
                resp.mHotGroupList = new ArrayList<GroupInfo>();
                JSONArray groupArray = hotGroupJson.optJSONArray("groupInfoList");
                if (null != groupArray) {
                    int length = groupArray.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject group = groupArray.getJSONObject(i);
                        GroupInfo groupInfo = GroupUtil.parseGroupInfo(group);
                        resp.mHotGroupList.add(groupInfo);
                    }
                }
            }
            
            JSONObject recommondSiteJson = json.optJSONObject("recommendSite");
            if (null != recommondSiteJson) {
                resp.mRecommondSiteTitle = recommondSiteJson.optString("title", "");
                resp.mRecommondSiteCategoryList = new ArrayList<SquareSiteCategoryInfo>();
                JSONArray recommondSiteArray = recommondSiteJson.optJSONArray("siteCategoryList");
                if (null != recommondSiteArray) {
                    int length = recommondSiteArray.length();
                    for (int i = 0; i < length; i++) {
                    	JSONObject recommondSite = recommondSiteArray.getJSONObject(i);
                        SquareSiteCategoryInfo channelInfo = parserSiteCategoryInfo(recommondSite);
                        resp.mRecommondSiteCategoryList.add(channelInfo);
                    }
                }
            }
        } else {
            // errorReason defaults to "" when absent, so mErrorReason is never null on this
            // branch.
            resp.mErrorReason = json.optString("errorReason", "");
        }

        return resp;
    }

    /**
     * All three fields are required, and channelID must be readable as an int.
     */
    private static SquareResourceChannelInfo parseResourceChannelInfo(JSONObject json) throws JSONException {
        SquareResourceChannelInfo resp = new SquareResourceChannelInfo();
        resp.mChannelID = json.getInt("channelID");
        resp.mChannelName = json.getString("channelName");
        resp.mChannelURL = json.getString("channelURL");
        return resp;
    }
    
    /**
     * Unlike the optional sections above, siteType, siteTitle and siteInfoList are required here.
     * Each site also needs siteName and siteURL.
     */
    private static SquareSiteCategoryInfo parserSiteCategoryInfo(JSONObject json) throws JSONException {
    	SquareSiteCategoryInfo resp = new SquareSiteCategoryInfo();
    	resp.mSiteType = json.getString("siteType");
    	resp.mSiteTitle = json.getString("siteTitle");
    	resp.mSiteList = new ArrayList<SquareSiteCategoryInfo.SquareSiteInfo>();
    	
    	JSONArray siteInfoArray = json.getJSONArray("siteInfoList");
    	int length = siteInfoArray.length();
        for (int i = 0; i < length; i++) {
        	JSONObject site = siteInfoArray.getJSONObject(i);
            SquareSiteCategoryInfo.SquareSiteInfo siteInfo = new SquareSiteCategoryInfo.SquareSiteInfo();
            siteInfo.mSiteName = site.getString("siteName");
            siteInfo.mSiteURL = site.getString("siteURL");
            resp.mSiteList.add(siteInfo);
        }
        
        return resp;
    }
}
