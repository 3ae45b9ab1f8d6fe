package com.cyvolio.downloadprovider.bp.url;

import java.util.List;
import java.util.Map;

/**
 * The future a BpBox runs: loads one URL through BpUrlLoader and hands the parsed body to its
 * listener. The listener's code is 0 on success, the parser's error code (1000 for a body it
 * can't read), the HTTP status for an answer other than 200, or BpUrlLoader.ERR_NETWORK (-1)
 * when no answer came. A loader without a parser reports the raw body as its result. A cancelled
 * loader reports nothing.
 */
public class BpDataLoader implements Runnable {

	public interface IBpOnDataLoaderCompleteListener {
		void onComplete(int errCode, Object result, Map<String, List<String>> responseHeaders, BpDataLoader loader);
	}

	/** The older listener form: only the result, null when the request failed. */
	public interface BpOnDataLoaderCompleteListener {
		void onLoaderComplete(Object result);
	}

	private static final int DEFAULT_TIMEOUT = 30000;

	private final BpUrlLoader mUrlLoader;
	private final String mMethod;
	private final String mBody;
	private final String mBodyTail;
	private final Map<String, String> mParams;
	private final BpParser mParser;
	private final int mRetryTimes;
	private IBpOnDataLoaderCompleteListener mListener;

	public BpDataLoader(String url, String method, String body, BpParser parser) {
		this(url, method, body, null, null, parser, DEFAULT_TIMEOUT, DEFAULT_TIMEOUT, 0);
	}

	public BpDataLoader(String url, String method, String body, String bodyTail, BpParser parser) {
		this(url, method, body, bodyTail, null, parser, DEFAULT_TIMEOUT, DEFAULT_TIMEOUT, 0);
	}

	public BpDataLoader(String url, String method, String body, String bodyTail, Map<String, String> params,
			BpParser parser) {
		this(url, method, body, bodyTail, params, parser, DEFAULT_TIMEOUT, DEFAULT_TIMEOUT, 0);
	}

	public BpDataLoader(String url, String method, String body, String bodyTail, Map<String, String> params,
			BpParser parser, int connectTimeout, int readTimeout) {
		this(url, method, body, bodyTail, params, parser, connectTimeout, readTimeout, 0);
	}

	/** retryTimes: how many more times a request that got no answer is tried. */
	public BpDataLoader(String url, String method, String body, String bodyTail, Map<String, String> params,
			BpParser parser, int connectTimeout, int readTimeout, int retryTimes) {
		mUrlLoader = new BpUrlLoader(url);
		mUrlLoader.setTimeOut(connectTimeout, readTimeout);
		mUrlLoader.setHttpMethod(method, body, bodyTail, params, null, false);
		mMethod = method;
		mBody = body;
		mBodyTail = bodyTail;
		mParams = params;
		mParser = parser;
		mRetryTimes = retryTimes;
	}

	public void setBpOnDataLoaderCompleteListener(IBpOnDataLoaderCompleteListener listener) {
		mListener = listener;
	}

	public void setBpOnDataLoaderCompleteListener(final BpOnDataLoaderCompleteListener listener) {
		mListener = new IBpOnDataLoaderCompleteListener() {
			@Override
			public void onComplete(int errCode, Object result, Map<String, List<String>> responseHeaders, BpDataLoader loader) {
				listener.onLoaderComplete(errCode == 0 ? result : null);
			}
		};
	}

	/** Headers sent with the request. */
	protected void setHeaders(Map<String, String> headers) {
		mUrlLoader.setHttpMethod(mMethod, mBody, mBodyTail, mParams, headers, false);
	}

	public String getUrl() {
		return mUrlLoader.getUrl();
	}

	public boolean isCancelled() {
		return mUrlLoader.isCancelled();
	}

	public void cancel() {
		mUrlLoader.cancel();
	}

	@Override
	public void run() {
		final int[] code = new int[] {BpUrlLoader.ERR_NETWORK};
		final Object[] answer = new Object[2];
		mUrlLoader.setBpOnUrlLoaderCompleteListener(new BpUrlLoader.IBpOnUrlLoaderCompleteListener() {
			@Override
			public void onComplete(int respCode, Map<String, List<String>> respHeaders, byte[] respBody, BpUrlLoader loader) {
				code[0] = respCode;
				answer[0] = respHeaders;
				answer[1] = respBody;
			}
		});
		for (int i = 0; i <= mRetryTimes && code[0] == BpUrlLoader.ERR_NETWORK && !isCancelled(); i++) {
			mUrlLoader.run();
		}
		if (isCancelled()) {
			return;
		}
		@SuppressWarnings("unchecked")
		Map<String, List<String>> headers = (Map<String, List<String>>) answer[0];
		int errCode;
		Object result = null;
		if (code[0] != 200) {
			errCode = code[0];
		} else if (mParser == null) {
			errCode = 0;
			result = answer[1];
		} else {
			result = mParser.parse((byte[]) answer[1]);
			errCode = mParser.getErrCode();
		}
		if (mListener != null) {
			mListener.onComplete(errCode, result, headers, this);
		}
	}
}
