package com.cyvolio.downloadprovider.model.protocol.group.info;

import com.cyvolio.downloadprovider.bp.url.BpDataLoader;

import java.util.List;
import java.util.Map;

/** Hands the answer of a GroupQueryRequest to its callback. */
public class GroupQueryResponseListener implements BpDataLoader.IBpOnDataLoaderCompleteListener {
	private final GroupQueryRequest mRequest;

	public GroupQueryResponseListener(GroupQueryRequest request) {
		mRequest = request;
	}

	@Override
	public void onComplete(int errCode, Object result, Map<String, List<String>> headers, BpDataLoader loader) {
		if (mRequest.callback != null) {
			mRequest.callback.obtainMessage(GroupQueryRequest.MSG_GROUP_INFO, errCode, 0, errCode == 0 ? result : null).sendToTarget();
		}
	}
}
