package com.cyvolio.downloadprovider.model.protocol.resgroup.list;

import com.cyvolio.downloadprovider.bp.url.BpDataLoader;

import java.util.List;
import java.util.Map;

/** Hands a group list answer to the request's callback (what: the request's message, arg1: the loader's code). */
public class GroupListResponseHandler implements BpDataLoader.IBpOnDataLoaderCompleteListener {
	private final GroupListRequest mRequest;

	public GroupListResponseHandler(GroupListRequest request) {
		mRequest = request;
	}

	@Override
	public void onComplete(int errCode, Object result, Map<String, List<String>> headers, BpDataLoader loader) {
		if (mRequest.callback != null) {
			mRequest.callback.obtainMessage(mRequest.messageWhat(), errCode, 0, errCode == 0 ? result : null).sendToTarget();
		}
	}
}
