package com.cyvolio.downloadprovider.bp.url;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

/**
 * One HTTP exchange, run on the caller's thread (run()) and reported through its listeners.
 * Mode 0 collects the body and hands it to the complete listener; mode 1 streams it to the read
 * listener only.
 *
 * Every URL goes through toServerUrl first: the app's servers can't be reached, so the setting
 * "dp.server" (a system property, host:port, default 127.0.0.1:18095) points all their hosts at
 * the stand-in server on this machine (stubs/server), which is asked for
 * http://host:port/original-host/original-path?query. Addresses on this machine stay as they are.
 */
public class BpUrlLoader implements Runnable {
	public static final String SERVER_PROPERTY = "dp.server";
	public static final String DEFAULT_SERVER = "127.0.0.1:18095";

	/** Error code for a request that failed before an answer came back. */
	public static final int ERR_NETWORK = -1;

	public interface IBpOnResponseListener {
		void onResponse(int respCode, Map<String, List<String>> respHeaders, BpUrlLoader loader);
	}

	public interface IBpOnUrlLoaderReadListener {
		void onRead(byte[] buffer, int length, BpUrlLoader loader);
	}

	public interface IBpOnUrlLoaderCompleteListener {
		void onComplete(int respCode, Map<String, List<String>> respHeaders, byte[] respBody, BpUrlLoader loader);
	}

	public interface IBpOnUrlLoaderErrorListener {
		void onError(int errCode, BpUrlLoader loader);
	}

	private final String mUrl;
	private String mMethod = "GET";
	private String mBody;
	private String mBodyTail;
	private Map<String, String> mParams;
	private Map<String, String> mHeaders;
	private boolean mUseCaches;
	private int mConnectTimeout = 30000;
	private int mReadTimeout = 30000;
	private int mMode;
	private volatile boolean mCancelled;
	private volatile HttpURLConnection mConnection;
	private IBpOnResponseListener mResponseListener;
	private IBpOnUrlLoaderReadListener mReadListener;
	private IBpOnUrlLoaderCompleteListener mCompleteListener;
	private IBpOnUrlLoaderErrorListener mErrorListener;

	public BpUrlLoader(String url) {
		mUrl = url;
	}

	/** The setting's host:port that stands for every server the app talks to. */
	public static String getServerAddress() {
		return System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER);
	}

	/**
	 * Points a server URL at the stand-in server: scheme://host[:port]/path -> http://server/host[:port]/path.
	 * Characters a URL can't hold (spaces, non-ASCII, ...) are percent-encoded, as Android's own
	 * HttpURLConnection does with the URLs the app builds from its values.
	 */
	public static String toServerUrl(String url) {
		if (url == null) {
			return null;
		}
		url = escapeIllegal(url);
		int schemeEnd = url.indexOf("://");
		if (schemeEnd < 0) {
			return url;
		}
		String server = getServerAddress();
		String rest = url.substring(schemeEnd + 3);
		if (rest.startsWith(server + "/") || rest.equals(server) || rest.startsWith("127.0.0.1")
				|| rest.startsWith("localhost")) {
			return url;
		}
		return "http://" + server + "/" + rest;
	}

	private static String escapeIllegal(String url) {
		StringBuilder sb = null;
		for (int i = 0; i < url.length(); i++) {
			char c = url.charAt(i);
			boolean legal = c > 0x20 && c < 0x7f && "\"<>\\^`{|}".indexOf(c) < 0;
			if (legal) {
				if (sb != null) {
					sb.append(c);
				}
				continue;
			}
			if (sb == null) {
				sb = new StringBuilder(url.substring(0, i));
			}
			int end = i + Character.charCount(url.codePointAt(i));
			try {
				for (byte b : url.substring(i, end).getBytes("UTF-8")) {
					sb.append('%').append(String.format("%02X", b & 0xff));
				}
			} catch (java.io.UnsupportedEncodingException e) {
				// UTF-8 is always there
			}
			i = end - 1;
		}
		return sb == null ? url : sb.toString();
	}

	public String getUrl() {
		return mUrl;
	}

	public void setTimeOut(int connectTimeout, int readTimeout) {
		mConnectTimeout = connectTimeout;
		mReadTimeout = readTimeout;
	}

	/**
	 * body is sent first, then bodyTail URL-encoded (a value whose name ends the body), then the
	 * params as a form; headers are added to the request.
	 */
	public void setHttpMethod(String method, String body, String bodyTail, Map<String, String> params,
			Map<String, String> headers, boolean useCaches) {
		mMethod = method == null ? "GET" : method;
		mBody = body;
		mBodyTail = bodyTail;
		mParams = params;
		mHeaders = headers;
		mUseCaches = useCaches;
	}

	public void setMode(int mode) {
		mMode = mode;
	}

	public void setOnResponseListener(IBpOnResponseListener listener) {
		mResponseListener = listener;
	}

	public void setBpOnUrlLoaderReadListener(IBpOnUrlLoaderReadListener listener) {
		mReadListener = listener;
	}

	public void setBpOnUrlLoaderCompleteListener(IBpOnUrlLoaderCompleteListener listener) {
		mCompleteListener = listener;
	}

	public void setBpOnUrlLoaderErrorListener(IBpOnUrlLoaderErrorListener listener) {
		mErrorListener = listener;
	}

	public boolean isCancelled() {
		return mCancelled;
	}

	public void cancel() {
		mCancelled = true;
		HttpURLConnection conn = mConnection;
		if (conn != null) {
			conn.disconnect();
		}
	}

	private byte[] requestBody() throws IOException {
		StringBuilder sb = new StringBuilder();
		if (mBody != null) {
			sb.append(mBody);
		}
		if (mBodyTail != null) {
			sb.append(URLEncoder.encode(mBodyTail, "UTF-8"));
		}
		if (mParams != null) {
			for (Map.Entry<String, String> e : mParams.entrySet()) {
				if (sb.length() > 0) {
					sb.append('&');
				}
				sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
						.append(e.getValue() == null ? "" : URLEncoder.encode(e.getValue(), "UTF-8"));
			}
		}
		return sb.toString().getBytes("UTF-8");
	}

	@Override
	public void run() {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(toServerUrl(mUrl)).openConnection();
			mConnection = conn;
			conn.setConnectTimeout(mConnectTimeout);
			conn.setReadTimeout(mReadTimeout);
			conn.setUseCaches(mUseCaches);
			conn.setRequestMethod(mMethod);
			if (mHeaders != null) {
				for (Map.Entry<String, String> e : mHeaders.entrySet()) {
					conn.setRequestProperty(e.getKey(), e.getValue());
				}
			}
			if ("POST".equals(mMethod)) {
				byte[] body = requestBody();
				conn.setDoOutput(true);
				if (mParams != null && (mHeaders == null || !mHeaders.containsKey("Content-Type"))) {
					conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				}
				OutputStream out = conn.getOutputStream();
				out.write(body);
				out.close();
			}
			int code = conn.getResponseCode();
			Map<String, List<String>> headers = conn.getHeaderFields();
			if (mCancelled) {
				return;
			}
			if (mResponseListener != null) {
				mResponseListener.onResponse(code, headers, this);
			}
			InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
			ByteArrayOutputStream collected = new ByteArrayOutputStream();
			if (in != null) {
				byte[] buf = new byte[8192];
				int n;
				while (!mCancelled && (n = in.read(buf)) != -1) {
					if (mReadListener != null) {
						mReadListener.onRead(buf, n, this);
					}
					if (mMode != 1) {
						collected.write(buf, 0, n);
					}
				}
				in.close();
			}
			if (!mCancelled && mCompleteListener != null) {
				mCompleteListener.onComplete(code, headers, mMode == 1 ? null : collected.toByteArray(), this);
			}
		} catch (IOException e) {
			if (!mCancelled && mErrorListener != null) {
				mErrorListener.onError(ERR_NETWORK, this);
			}
		} finally {
			mConnection = null;
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
