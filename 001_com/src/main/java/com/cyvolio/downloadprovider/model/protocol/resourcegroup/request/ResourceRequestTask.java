package com.cyvolio.downloadprovider.model.protocol.resourcegroup.request;

import android.os.Handler;

import com.cyvolio.downloadprovider.bp.BpBox;
import com.cyvolio.downloadprovider.bp.url.BpDataLoader;
import com.cyvolio.downloadprovider.bp.url.BpJSONParser;
import com.cyvolio.downloadprovider.resource.ResourceVideoItem;
import com.cyvolio.downloadprovider.resource.cache.ResourceCacheManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Asks the group server for the feed's default resources of a kind (movies or TV series), keeps
 * them as the feed's template items (ResourceCacheManager) and hands the handler message 2000
 * with all template items.
 */
public class ResourceRequestTask extends BpBox {
	public ResourceRequestTask(Handler handler, Object userData) {
		super(handler, userData);
	}

	public int requestMovie() {
		return request("movie", 0);
	}

	public int requestTv() {
		return request("tv", 1);
	}

	private int request(String kind, final int type) {
		String url = "http://resgroup.m.download.example/queryTemplateResource?type=" + kind;
		BpDataLoader loader = new BpDataLoader(url, "GET", null, null, null, new BpJSONParser() {
			@Override
			public Object parseJson(JSONObject json) throws JSONException {
				List<ResourceVideoItem> items = new ArrayList<ResourceVideoItem>();
				JSONArray list = json.getJSONArray("items");
				for (int i = 0; i < list.length(); i++) {
					ResourceVideoItem item = new ResourceVideoItem();
					item.resourceId = list.getJSONObject(i).getString("resourceId");
					item.title = list.getJSONObject(i).optString("title", "");
					items.add(item);
				}
				return items;
			}
		}, 10000, 10000);
		loader.setBpOnDataLoaderCompleteListener(new BpDataLoader.IBpOnDataLoaderCompleteListener() {
			@Override
			@SuppressWarnings("unchecked")
			public void onComplete(int rtn, Object data, Map<String, List<String>> headers, BpDataLoader bpDataLoader) {
				setStatus(rtn == 0 ? 3 : 4);
				if (rtn == 0 && data != null) {
					ResourceCacheManager.getInstance().setTemplateItems(type, (List<ResourceVideoItem>) data);
					mListener.obtainMessage(2000, ResourceCacheManager.getInstance().getTemplateItems()).sendToTarget();
				}
			}
		});
		setBpFuture(loader);
		return runBox(this);
	}
}
