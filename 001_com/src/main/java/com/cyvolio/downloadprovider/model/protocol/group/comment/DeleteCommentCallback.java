package com.cyvolio.downloadprovider.model.protocol.group.comment;

import android.os.Handler;
import android.os.Looper;

import com.cyvolio.downloadprovider.bp.url.BpDataLoader;

import java.util.List;
import java.util.Map;

/** Hands the answer to a DeleteCommentRequest to its listener on the main thread (status 1: no answer). */
public class DeleteCommentCallback implements BpDataLoader.IBpOnDataLoaderCompleteListener {
	private final DeleteCommentRequest mRequest;

	public DeleteCommentCallback(DeleteCommentRequest request) {
		mRequest = request;
	}

	@Override
	public void onComplete(final int errCode, final Object result, Map<String, List<String>> headers, BpDataLoader loader) {
		if (mRequest.listener == null) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				mRequest.listener.onDeleteComplete(errCode == 0 && result != null ? 0 : 1,
						errCode == 0 ? (DeleteCommentResult) result : null);
			}
		});
	}
}
