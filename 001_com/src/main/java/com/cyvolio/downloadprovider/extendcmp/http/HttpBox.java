package com.cyvolio.downloadprovider.extendcmp.http;

import com.cyvolio.downloadprovider.extendcmp.http.handler.AsyncHttpResponseHandler;
import com.cyvolio.downloadprovider.extendcmp.http.handler.DownloadHttpResponseHandler;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpVersion;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicHttpResponse;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's small HTTP client: each request runs on a worker thread, and its response goes to a
 * response handler (AsyncHttpResponseHandler for text, DownloadHttpResponseHandler for a file),
 * which calls the OnResultListener on the looper of the thread that made the request.
 */
public class HttpBox {
	private static HttpBox sInstance;
	private final ExecutorService mPool = Executors.newFixedThreadPool(4);
	private int mTimeOut = 15000;

	public static synchronized HttpBox getInstance() {
		if (sInstance == null) {
			sInstance = new HttpBox();
		}
		return sInstance;
	}

	/** Connect and read time-out of the next requests, in milliseconds. */
	public void setTimeOut(int timeOut) {
		mTimeOut = timeOut;
	}

	public void getString(String url, Map<String, String> params, OnResultListener listener) {
		getString(url, params, null, listener);
	}

	public void getString(String url, Map<String, String> params, Object userData, OnResultListener listener) {
		execute("GET", withParams(url, params), null, null, textHandler(listener, userData));
	}

	public void getJson(String url, Map<String, String> params, List<Header> headers, OnResultListener listener) {
		getJson(url, params, headers, null, listener);
	}

	public void getJson(String url, Map<String, String> params, List<Header> headers, Object userData,
			OnResultListener listener) {
		List<Header> all = new ArrayList<Header>();
		all.add(new BasicHeader("Accept", "application/json"));
		if (headers != null) {
			all.addAll(headers);
		}
		execute("GET", withParams(url, params), all, null, textHandler(listener, userData));
	}

	public void post(String url, HttpEntity entity, List<Header> headers, OnResultListener listener) {
		execute("POST", url, headers, entity, textHandler(listener, null));
	}

	/** Saves the body into localPath (through localPath + ".tmp", or the range's temp file). */
	public void getDownload(String url, Map<String, String> params, String localPath,
			DownloadHttpResponseHandler.DownloadState state, OnResultListener listener,
			DownloadHttpResponseHandler.RangeDownConfig range, List<Header> headers, Object userData) {
		DownloadHttpResponseHandler handler = new DownloadHttpResponseHandler(localPath, listener, state, range);
		handler.setFlag(userData);
		List<Header> all = new ArrayList<Header>();
		if (headers != null) {
			all.addAll(headers);
		}
		if (range != null && range.mReqBegin != Long.MIN_VALUE) {
			String end = range.mReqEnd == Long.MAX_VALUE ? "" : String.valueOf(range.mReqEnd);
			all.add(new BasicHeader("Range", "bytes=" + range.mReqBegin + "-" + end));
		}
		execute("GET", withParams(url, params), all, null, handler);
	}

	private static AsyncHttpResponseHandler textHandler(OnResultListener listener, Object userData) {
		TextHandler handler = new TextHandler(listener);
		handler.setFlag(userData);
		return handler;
	}

	private static String withParams(String url, Map<String, String> params) {
		if (params == null || params.isEmpty()) {
			return url;
		}
		StringBuilder sb = new StringBuilder(url);
		char sep = url.indexOf('?') >= 0 ? '&' : '?';
		try {
			for (Map.Entry<String, String> e : params.entrySet()) {
				sb.append(sep).append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
				sep = '&';
			}
		} catch (IOException e) {
			return url;
		}
		return sb.toString();
	}

	private void execute(final String method, final String url, final List<Header> headers, final HttpEntity body,
			final AsyncHttpResponseHandler handler) {
		final int timeOut = mTimeOut;
		mPool.execute(new Runnable() {
			@Override
			public void run() {
				handler.sendStartMessage();
				HttpURLConnection conn = null;
				try {
					conn = (HttpURLConnection) new URL(com.cyvolio.downloadprovider.bp.url.BpUrlLoader.toServerUrl(url)).openConnection();
					conn.setConnectTimeout(timeOut);
					conn.setReadTimeout(timeOut);
					conn.setRequestMethod(method);
					if (headers != null) {
						for (Header h : headers) {
							conn.addRequestProperty(h.getName(), h.getValue());
						}
					}
					if (body != null) {
						conn.setDoOutput(true);
						if (body.getContentType() != null) {
							conn.setRequestProperty("Content-Type", body.getContentType().getValue());
						}
						OutputStream out = conn.getOutputStream();
						try {
							body.writeTo(out);
						} finally {
							out.close();
						}
					}
					int code = conn.getResponseCode();
					BasicHttpResponse response = new BasicHttpResponse(HttpVersion.HTTP_1_1, code,
							conn.getResponseMessage());
					for (int i = 0; ; i++) {
						String name = conn.getHeaderFieldKey(i);
						String value = conn.getHeaderField(i);
						if (name == null && value == null) {
							break;
						}
						if (name != null) {
							response.addHeader(name, value);
						}
					}
					InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
					if (in != null) {
						InputStreamEntity entity = new InputStreamEntity(in, conn.getContentLengthLong());
						if (conn.getContentType() != null) {
							entity.setContentType(conn.getContentType());
						}
						response.setEntity(entity);
					}
					handler.sendResponseMessage(response);
				} catch (IOException e) {
					handler.sendFailureMessage(e, (String) null);
				} finally {
					if (conn != null) {
						conn.disconnect();
					}
					handler.sendFinishMessage();
				}
			}
		});
	}

	/** Passes a text response on to the listener. */
	private static final class TextHandler extends AsyncHttpResponseHandler {
		TextHandler(OnResultListener listener) {
			super(listener);
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers, String responseBody) {
			if (canCallback()) {
				listener.onSuccess(statusCode, headers, responseBody, getFlag());
			}
		}

		@Override
		public void onFailure(Throwable error, String content) {
			if (canCallback()) {
				listener.onFailure(error, getFlag());
			}
		}
	}
}
