package com.cyvolio.downloadprovider.homepage.protocol;

import com.cyvolio.downloadprovider.bp.url.BpDataLoader;

import java.util.List;
import java.util.Map;

/** Sends the home page's answer (a HomePageInfo, or null) to the box's handler as MSG_GET_HOMEPAGE_ALL. */
final class HomePageLoadListener implements BpDataLoader.IBpOnDataLoaderCompleteListener {
	private final HomePageBox box;

	HomePageLoadListener(HomePageBox box) {
		this.box = box;
	}

	@Override
	public void onComplete(int errCode, Object result, Map<String, List<String>> headers, BpDataLoader loader) {
		box.setStatus(errCode == 0 ? HomePageBox.STATUS_SUCCESS : HomePageBox.STATUS_FAILED);
		box.sendMsg(HomePageBox.MSG_GET_HOMEPAGE_ALL, errCode, box.getRunnerId(), result);
	}
}
