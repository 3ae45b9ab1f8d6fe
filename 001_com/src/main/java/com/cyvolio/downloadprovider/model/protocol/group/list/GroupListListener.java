package com.cyvolio.downloadprovider.model.protocol.group.list;

import com.cyvolio.downloadprovider.bp.url.BpDataLoader;

import java.util.List;
import java.util.Map;

/** Hands a group list answer to the request's callback as MSG_GROUP_LIST. */
public class GroupListListener implements BpDataLoader.IBpOnDataLoaderCompleteListener {
	private final GroupListRequest mRequest;

	public GroupListListener(GroupListRequest request) {
		mRequest = request;
	}

	@Override
	public void onComplete(int errCode, Object result, Map<String, List<String>> headers, BpDataLoader loader) {
		if (mRequest.callback != null) {
			mRequest.callback.obtainMessage(GroupListRequest.MSG_GROUP_LIST, errCode, 0, errCode == 0 ? result : null)
					.sendToTarget();
		}
	}
}
