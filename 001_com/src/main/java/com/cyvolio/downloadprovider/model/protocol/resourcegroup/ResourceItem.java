package com.cyvolio.downloadprovider.model.protocol.resourcegroup;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One resource of the user's group feed: a group resource (its row in the feed) with the feed's
 * own sort key, the dynamic's id and the resource's type, and its likes and latest comments when sent.
 */
public class ResourceItem extends GroupResourceInfo {
	private static final long serialVersionUID = 1L;

	/** The feed's order: newer resources have larger keys; pages go back from the oldest key. */
	public long sortId;
	public long dynId;
	public String resourceType;

	public static ResourceItem parse(JSONObject json) throws JSONException {
		ResourceItem item = new ResourceItem();
		item.sortId = json.getLong("sortId");
		item.dynId = json.optLong("dynId", 0);
		item.resourceType = json.optString("resourceType", "");
		item.mResourceID = json.getLong("resourceID");
		item.mGroupID = json.optLong("groupID", 0);
		item.mGroupName = json.optString("groupName", "");
		item.mGroupIcon = json.optString("groupIcon", "");
		item.mResourceTitle = json.optString("resourceTitle", "");
		item.mResourceIntroduction = json.optString("resourceIntroduction", "");
		item.mPublicTime = json.optLong("publicTime", 0);
		item.mResourceMode = json.optInt("resourceMode", 0);
		item.mIconURL = json.optString("iconURL", "");
		item.mCommentNum = json.optInt("commentNum", 0);
		item.mDetailUrl = json.optString("resourceUrl", "");
		JSONObject extend = json.optJSONObject("extendInfo");
		if (extend != null) {
			item.mResExtendInfo = GroupUtil.parseGroupResExtendInfo(extend);
		}
		return item;
	}
}
