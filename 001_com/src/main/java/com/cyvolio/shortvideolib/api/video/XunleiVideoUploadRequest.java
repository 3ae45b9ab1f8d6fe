/*
 * Request that registers files for upload. Callers build RequestFileItem objects, turn them into a
 * JSON array string with buildRequestFileItem, and can put that string in files. The reply text is
 * wrapped in XunleiVideoUploadResponse.
 */
package com.cyvolio.shortvideolib.api.video;

import com.common.api.BaseRequest;
import com.common.api.BaseResponse;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class XunleiVideoUploadRequest extends BaseRequest {
	public String uploadMethod;
	public String files;
	/**
	 * Defaults to true on each instance, unlike the commit request.
	 */
	public boolean needTicket = true;

	/**
	 * One file entry for the upload request. It holds a subset of the commit item's fields.
	 */
	public static class RequestFileItem {
		public long size;
		public long createTime;
		public String path;
		public String gcid;
		public int chunk;
		public String hash;
		public int crc32;
		public String title;
	}

	public XunleiVideoUploadRequest(String url) {
		super(url, 1);
	}

	@Override
	protected BaseResponse parseFromResult(String jsonString) {
		return new XunleiVideoUploadResponse(jsonString);
	}

	/**
	 * Builds one JSON object per item, in list order. A null list throws NullPointerException, and
	 * an empty list gives "[]".
	 */
	public static String buildRequestFileItem(List<RequestFileItem> list) {
		String itemString = "";
		try {
			JSONArray itemsArray = new JSONArray();
			for (RequestFileItem item : list) {
				JSONObject itemJson = new JSONObject();
				// Android's put drops the key when the value is null, and putOpt skips null hash
				// or title. The boxed chunk and crc32 ints are always written.
				itemJson.put("gcid", item.gcid);
				itemJson.put("size", item.size);
				itemJson.put("path", item.path);
				itemJson.put("createTime", item.createTime);
				itemJson.putOpt("chunk", item.chunk);
				itemJson.putOpt("crc32", item.crc32);
				itemJson.putOpt("hash", item.hash);
				itemJson.putOpt("title", item.title);
				itemsArray.put(itemJson);
			}
			itemString = itemsArray.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return itemString;
	}
}
