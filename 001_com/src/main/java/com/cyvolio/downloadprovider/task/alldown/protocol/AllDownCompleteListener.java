package com.cyvolio.downloadprovider.task.alldown.protocol;

import com.cyvolio.downloadprovider.bp.url.BpDataLoader;

import java.util.List;
import java.util.Map;

/**
 * Hands the parsed "all down" list to the box's listener as MSG_GET_ALL_DOWN (arg1 the error
 * code, obj the list).
 */
final class AllDownCompleteListener implements BpDataLoader.IBpOnDataLoaderCompleteListener {
	private final AllDownBox box;

	AllDownCompleteListener(AllDownBox box) {
		this.box = box;
	}

	@Override
	public void onComplete(int errCode, Object result, Map<String, List<String>> responseHeaders, BpDataLoader loader) {
		box.sendMsg(AllDownBox.MSG_GET_ALL_DOWN, errCode, 0, result);
	}
}
