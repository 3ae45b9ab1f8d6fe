/*
 * Request that commits uploaded files. Callers fill RequestFileItem objects, turn them into a JSON
 * array string with buildRequestFileItem, and can store that string in files. The reply text is
 * wrapped in XunleiCommitResponse.
 */
package com.cyvolio.shortvideolib.api.video;

import com.common.api.BaseRequest;
import com.common.api.BaseResponse;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class XunleiCommitRequest extends BaseRequest {
	public String uploadMethod;
	public String files;
	/**
	 * Defaults to "1.2" on each instance, and needTicket defaults to false.
	 */
	public String apiVersion = "1.2";
	public boolean needTicket = false;

	/**
	 * One file entry for the commit. It has more fields than the upload request's item, including
	 * length, original, vframe, encryptType and uploadMethod.
	 */
	public static class RequestFileItem {
		
		public long size;
		public long createTime;
		public String path;
		public String gcid;
		public int chunk;
		public String hash;
		public long length;
		public int crc32;
		public String title;
		public String uploadMethod;
		public int original;
		public int vframe;
		public int encryptType;
	}

	public XunleiCommitRequest(String url) {
		super(url, 1);
	}

	@Override
	protected BaseResponse parseFromResult(String jsonString) {
		return new XunleiCommitResponse(jsonString);
	}

	/**
	 * Writes items in list order, one JSON object each. A null list throws NullPointerException in
	 * the loop. An empty list gives "[]".
	 */
	public static String buildRequestFileItem(List<RequestFileItem> list) {
		String itemString = "";
		try {
			JSONArray itemsArray = new JSONArray();
			for (RequestFileItem item : list) {
				JSONObject itemJson = new JSONObject();
				// put on Android's JSONObject removes the key when the value is null, so a null
				// gcid or path leaves that key out.
				itemJson.put("gcid", item.gcid);
				itemJson.put("size", item.size);
				itemJson.put("path", item.path);
				itemJson.put("createTime", item.createTime);
				// putOpt skips null values, so only a null hash, title or uploadMethod is left
				// out. The int and long fields are boxed, so they are always written, as 0 when
				// unset.
				itemJson.putOpt("chunk", item.chunk);
				itemJson.putOpt("crc32", item.crc32);
				itemJson.putOpt("hash", item.hash);
				itemJson.putOpt("title", item.title);
				itemJson.putOpt("original", item.original);
				itemJson.putOpt("vframe", item.vframe);
				itemJson.putOpt("encryptType", item.encryptType);
				itemJson.putOpt("length", item.length);
				itemJson.putOpt("uploadMethod", item.uploadMethod);
				itemsArray.put(itemJson);
			}
			itemString = itemsArray.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return itemString;
	}
}
