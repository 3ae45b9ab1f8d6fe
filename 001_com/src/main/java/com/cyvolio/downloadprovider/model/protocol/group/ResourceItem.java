package com.cyvolio.downloadprovider.model.protocol.group;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * One resource of a group as the group page and the comment screen show it (ResourceListParser):
 * sourceType 0 is the group's own link (downloadUrl, encoded), 1 another site's (playUrl, sourceId).
 */
public class ResourceItem implements Serializable {
	private static final long serialVersionUID = 1L;

	public long id;
	public long resourceId;
	public long groupId;
	public String groupName;
	public String title;
	public String description;
	public long publishTime;
	public String imageUrl;
	public String publisher;
	public long publisherId;
	public long fileSize;
	public int resourceType;
	public int sourceType;
	public String sourceId;
	public String downloadUrl;
	public String playUrl;
	public int canPlay;
	public int playType;

	public static ResourceItem parse(JSONObject json) {
		ResourceItem item = new ResourceItem();
		item.resourceId = json.optLong("resourceID", 0);
		item.id = item.resourceId;
		item.groupId = json.optLong("groupID", 0);
		item.groupName = json.optString("groupName", "");
		item.title = json.optString("resourceTitle", "");
		item.description = json.optString("resourceIntroduction", "");
		item.publishTime = json.optLong("publicTime", 0);
		item.imageUrl = json.optString("iconURL", "");
		item.publisher = json.optString("publicerName", "");
		item.publisherId = json.optLong("publicerID", 0);
		item.fileSize = json.optLong("resourceSize", 0);
		item.resourceType = json.optInt("resourceType", 0);
		item.sourceType = json.optInt("sourceType", 0);
		item.sourceId = json.optString("sourceID", "");
		item.downloadUrl = json.optString("downloadUrl", "");
		item.playUrl = json.optString("playUrl", "");
		item.canPlay = json.optInt("canPlay", 0);
		item.playType = json.optInt("playType", 0);
		return item;
	}
}
