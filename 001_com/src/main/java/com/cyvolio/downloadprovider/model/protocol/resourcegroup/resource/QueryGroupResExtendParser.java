/*
 * Parses an extend-info reply into a QueryGroupResExtendResponse, collecting each data entry that
 * GroupUtil.parseGroupResExtendInfo accepts.
 */
package com.cyvolio.downloadprovider.model.protocol.resourcegroup.resource;

import com.cyvolio.downloadprovider.bp.url.BpJSONParser;
import com.cyvolio.downloadprovider.model.protocol.resourcegroup.GroupResExtendInfo;
import com.cyvolio.downloadprovider.model.protocol.resourcegroup.GroupUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QueryGroupResExtendParser extends BpJSONParser {

	@Override
	public Object parseJson(JSONObject jsonData) throws JSONException {
		QueryGroupResExtendResponse response = new QueryGroupResExtendResponse();
		response.mRtn = jsonData.getInt("rtn");
		if (response.mRtn == 0) {
			JSONArray dataArray = jsonData.optJSONArray("data");
			// A missing data array leaves mExtendInfos null, while an empty array gives an empty
			// list.
			if (dataArray != null) {
				response.mExtendInfos = new ArrayList<GroupResExtendInfo>();
				for (int i=0; i<dataArray.length(); i++) {
					// getJSONObject is outside the try, so a non-object element still throws,
					// while a failure inside parseGroupResExtendInfo skips only that entry.
					JSONObject extendJSONObject = dataArray.getJSONObject(i);
					try {
						response.mExtendInfos.add(GroupUtil.parseGroupResExtendInfo(extendJSONObject));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} else {
			response.mErrorReason = jsonData.optString("errorReason", "");
		}
		
		return response;
	}
}
