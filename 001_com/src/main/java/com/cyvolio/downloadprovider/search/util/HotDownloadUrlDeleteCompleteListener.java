package com.cyvolio.downloadprovider.search.util;

import com.cyvolio.downloadprovider.bp.url.BpDataLoader;

import java.util.List;
import java.util.Map;

/**
 * Hands the server's answer to deleting sites from the list to the box's handler as message 2, arg1 the error code.
 */
final class HotDownloadUrlDeleteCompleteListener implements BpDataLoader.IBpOnDataLoaderCompleteListener {
	private final SearchHotDownloadUrlClient box;

	HotDownloadUrlDeleteCompleteListener(SearchHotDownloadUrlClient box) {
		this.box = box;
	}

	@Override
	public void onComplete(int errCode, Object result, Map<String, List<String>> responseHeaders, BpDataLoader loader) {
		box.setStatus(errCode == 0 ? SearchHotDownloadUrlClient.STATUS_SUCCESS : SearchHotDownloadUrlClient.STATUS_FAILED);
		box.sendMsg(2, errCode, errCode == 0 ? result : null);
	}
}
