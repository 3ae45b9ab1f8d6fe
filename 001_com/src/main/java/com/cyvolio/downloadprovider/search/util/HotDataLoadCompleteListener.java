package com.cyvolio.downloadprovider.search.util;

import com.cyvolio.downloadprovider.bp.url.BpDataLoader;

import java.util.List;
import java.util.Map;

/**
 * Hands the hot words (obj the JSON answer, null when it failed) to the box's handler as message 1, arg1 the error code.
 */
final class HotDataLoadCompleteListener implements BpDataLoader.IBpOnDataLoaderCompleteListener {
	private final SearchHotDataClient box;

	HotDataLoadCompleteListener(SearchHotDataClient box) {
		this.box = box;
	}

	@Override
	public void onComplete(int errCode, Object result, Map<String, List<String>> responseHeaders, BpDataLoader loader) {
		box.setStatus(errCode == 0 ? SearchHotDataClient.STATUS_SUCCESS : SearchHotDataClient.STATUS_FAILED);
		box.sendMsg(1, errCode, errCode == 0 ? result : null);
	}
}
