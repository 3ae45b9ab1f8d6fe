package com.cyvolio.common.okhttpclient;

import android.os.Handler;

import com.cyvolio.common.okhttpclient.exception.NetworkException;
import com.cyvolio.common.okhttpclient.request.Request;

/**
 * Hands results to the requests' listeners on the handler's thread (NetManager gives the main
 * thread's). A request cancelled meanwhile gets nothing.
 */
public class ExecutorDelivery implements ResponseDelivery {
	private final Handler mHandler;

	public ExecutorDelivery(Handler handler) {
		mHandler = handler;
	}

	@Override
	public void postResponse(Request<?> request, Response<?> response) {
		postResponse(request, response, null);
	}

	@Override
	@SuppressWarnings({"unchecked", "rawtypes"})
	public void postResponse(final Request<?> request, final Response<?> response, final Runnable runnable) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (request.isCanceled()) {
					request.finish();
					return;
				}
				if (response.isSuccess()) {
					((Request) request).deliverResponse(response.getResult());
				} else {
					request.deliverError(response.getError());
				}
				if (runnable != null) {
					runnable.run();
				}
			}
		});
	}

	@Override
	public void postError(final Request<?> request, final NetworkException error) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (request.isCanceled()) {
					request.finish();
					return;
				}
				request.deliverError(error);
			}
		});
	}
}
