package com.cyvolio.downloadprovider.model.protocol.group.resource;

import com.cyvolio.downloadprovider.bp.url.BpDataLoader;

import java.util.List;
import java.util.Map;

/** Hands the answer of a ResourceListRequest to its callback. */
public class ResourceListResponseListener implements BpDataLoader.IBpOnDataLoaderCompleteListener {
	private final ResourceListRequest mRequest;

	public ResourceListResponseListener(ResourceListRequest request) {
		mRequest = request;
	}

	@Override
	public void onComplete(int errCode, Object result, Map<String, List<String>> headers, BpDataLoader loader) {
		if (mRequest.callback != null) {
			mRequest.callback.obtainMessage(ResourceListRequest.MSG_RESOURCE_LIST, errCode, 0, errCode == 0 ? result : null).sendToTarget();
		}
	}
}
