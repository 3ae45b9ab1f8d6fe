package com.cyvolio.downloadprovider.model.protocol.group.comment;

import android.os.Handler;
import android.os.Looper;

import com.cyvolio.downloadprovider.bp.url.BpDataLoader;

import java.util.List;
import java.util.Map;

/** Hands the answer to a CommitCommentRequest to its listener on the main thread (status 1: no answer). */
public class CommitCommentCallback implements BpDataLoader.IBpOnDataLoaderCompleteListener {
	private final CommitCommentRequest mRequest;

	public CommitCommentCallback(CommitCommentRequest request) {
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
				mRequest.listener.onCommitComplete(errCode == 0 && result != null ? 0 : 1,
						errCode == 0 ? (CommitCommentResult) result : null);
			}
		});
	}
}
