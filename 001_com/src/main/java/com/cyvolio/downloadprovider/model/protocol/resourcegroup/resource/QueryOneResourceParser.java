/*
 * Turns a resource-detail JSON reply into a QueryOneResourceResp. The return code is always read,
 * and the resourceInfo object is handed to GroupUtil.parseGroupResourceInfo only when that code is
 * 0.
 */
package com.cyvolio.downloadprovider.model.protocol.resourcegroup.resource;

import com.cyvolio.downloadprovider.bp.url.BpJSONParser;
import com.cyvolio.downloadprovider.model.protocol.resourcegroup.GroupResourceInfo;
import com.cyvolio.downloadprovider.model.protocol.resourcegroup.GroupUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 查询资源详细信息接口返回数据解析类
 * 
 */
public class QueryOneResourceParser extends BpJSONParser {
	@Override
	public Object parseJson(JSONObject json) throws JSONException {
		QueryOneResourceResp info = new QueryOneResourceResp();
		info.mRtn = json.getInt("rtn");
		if (info.mRtn == 0) {
			JSONObject jsonObject = json.getJSONObject("resourceInfo");
			// If the nested parse throws, the response is still returned with mRtn set and
			// mResourceInfo null, so callers must null-check it even when mRtn is 0; a missing
			// resourceInfo key throws out of parseJson instead, since getJSONObject sits outside
			// this try.
			try {
				info.mResourceInfo = GroupUtil.parseGroupResourceInfo(jsonObject);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return info;
	}

	/**
	 * <b>功能描述：</b>QueryOneResource回复<br/>
	 */
	public static class QueryOneResourceResp {

		/**
		 * returnCode
		 */
		public int mRtn;
		/**
		 * 资源信息
		 */
		public GroupResourceInfo mResourceInfo;

	}
}
