package com.cyvolio.downloadprovider.model.protocol.resourcegroup.request;

import android.os.Handler;

import com.cyvolio.downloadprovider.bp.BpBox;
import com.cyvolio.downloadprovider.bp.url.BpDataLoader;
import com.cyvolio.downloadprovider.bp.url.BpJSONParser;
import com.cyvolio.downloadprovider.model.protocol.resourcegroup.ResourceItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;

/**
 * Asks the group server for a page of the user's group feed: count resources older than cursorId
 * (-1: the newest). The handler gets MSG_RESOURCE_LIST with arg1 the request's type and the
 * ResourceListResponse, or null when the request failed.
 */
public class ResourceFetcher extends BpBox {
	public static final int MSG_RESOURCE_LIST = 2003;

	private final int type;

	public ResourceFetcher(Handler handler, int type) {
		super(handler, null);
		this.type = type;
	}

	public int request(long userId, long cursorId, int count, int type, String sessionId) {
		String url = "http://resgroup.m.download.example/queryDynResource?userID=" + userId + "&cursor=" + cursorId
				+ "&count=" + count + "&type=" + type + "&sessionID=" + (sessionId == null ? "" : sessionId);
		BpDataLoader loader = new BpDataLoader(url, "GET", null, null, null, new ResourceListParser(), 10000, 10000);
		loader.setBpOnDataLoaderCompleteListener(new BpDataLoader.IBpOnDataLoaderCompleteListener() {
			@Override
			public void onComplete(int rtn, Object data, Map<String, List<String>> headers, BpDataLoader bpDataLoader) {
				setStatus(rtn == 0 ? 3 : 4);
				mListener.obtainMessage(MSG_RESOURCE_LIST, ResourceFetcher.this.type, rtn, rtn == 0 ? data : null).sendToTarget();
			}
		});
		setBpFuture(loader);
		return runBox(this);
	}

	static class ResourceListParser extends BpJSONParser {
		@Override
		public Object parseJson(JSONObject json) throws JSONException {
			if (json.getInt("rtn") != 0) {
				return null;
			}
			ResourceListResponse response = new ResourceListResponse();
			JSONArray items = json.getJSONArray("items");
			for (int i = 0; i < items.length(); i++) {
				response.items.add(ResourceItem.parse(items.getJSONObject(i)));
			}
			JSONArray recommend = json.optJSONArray("recommendItems");
			for (int i = 0; recommend != null && i < recommend.length(); i++) {
				response.recommendItems.add(ResourceItem.parse(recommend.getJSONObject(i)));
			}
			return response;
		}
	}
}
