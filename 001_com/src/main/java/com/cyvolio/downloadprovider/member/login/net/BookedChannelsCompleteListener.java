package com.cyvolio.downloadprovider.member.login.net;

import com.cyvolio.downloadprovider.bp.url.BpDataLoader;

import java.util.List;
import java.util.Map;

/** Sends the answer of UserCenterBox's request to its handler as MSG_ID_GET_CHANNELS. */
final class BookedChannelsCompleteListener implements BpDataLoader.IBpOnDataLoaderCompleteListener {
	private final UserCenterBox box;

	BookedChannelsCompleteListener(UserCenterBox box) {
		this.box = box;
	}

	@Override
	public void onComplete(int errCode, Object result, Map<String, List<String>> headers, BpDataLoader loader) {
		box.sendResult(UserCenterBox.MSG_ID_GET_CHANNELS, errCode, result);
	}
}
