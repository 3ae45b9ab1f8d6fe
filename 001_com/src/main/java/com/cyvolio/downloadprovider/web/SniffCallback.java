package com.cyvolio.downloadprovider.web;

import com.cyvolio.downloadprovider.url.DownData;
import com.cyvolio.downloadprovider.util.sniff.SniffUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * The search result page was sniffed: the screen notes the page, and its video links go to the
 * resource list page (its onSniffResult, a list of {name, url}), which shows them.
 */
class SniffCallback implements SniffUtil.SniffListener {
	private final DisplayBrowserSearchResultActivity activity;

	SniffCallback(DisplayBrowserSearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSniffResult(String pageUrl, List<DownData> links) {
		if (activity.isFinishing()) {
			return;
		}
		activity.pageUrl = pageUrl;
		activity.loaded = true;
		activity.searchPageShown = !links.isEmpty();
		JSONArray list = new JSONArray();
		try {
			for (DownData link : links) {
				list.put(new JSONObject().put("name", link.getFileName()).put("url", link.getDownloadUrl()));
			}
		} catch (JSONException e) {
			return;
		}
		activity.resourceListView.loadUrl("javascript:onSniffResult(" + list + ")");
	}
}
