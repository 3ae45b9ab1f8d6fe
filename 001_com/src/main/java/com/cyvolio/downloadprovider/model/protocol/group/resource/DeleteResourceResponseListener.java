package com.cyvolio.downloadprovider.model.protocol.group.resource;

import com.cyvolio.downloadprovider.bp.url.BpDataLoader;

import java.util.List;
import java.util.Map;

/** Hands the answer of a DeleteResourceRequest to its callback. */
public class DeleteResourceResponseListener implements BpDataLoader.IBpOnDataLoaderCompleteListener {
	private final DeleteResourceRequest mRequest;

	public DeleteResourceResponseListener(DeleteResourceRequest request) {
		mRequest = request;
	}

	@Override
	public void onComplete(int errCode, Object result, Map<String, List<String>> headers, BpDataLoader loader) {
		if (mRequest.callback != null) {
			mRequest.callback.obtainMessage(DeleteResourceRequest.MSG_DELETE_RESOURCE, errCode, 0, errCode == 0 ? result : null).sendToTarget();
		}
	}
}
