package com.common.api;

import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * A blocking request to one URL: the public fields of the subclass are its parameters (sent as a
 * form, by POST when method is METHOD_POST, else in the query), and parseFromResult turns the
 * body into the subclass's response. The URL goes through the "dp.server" setting.
 */
public abstract class BaseRequest {
	public static final int METHOD_GET = 0;
	public static final int METHOD_POST = 1;

	private static final int TIMEOUT = 30000;

	private final String mUrl;
	private final int mMethod;

	/** A GET request. */
	public BaseRequest(String url) {
		this(url, METHOD_GET);
	}

	public BaseRequest(String url, int method) {
		mUrl = url;
		mMethod = method;
	}

	/** The body as a JsonResponse, unless the subclass reads it into its own response. */
	protected BaseResponse parseFromResult(String jsonString) {
		return new JsonResponse(jsonString);
	}

	protected String buildParams() throws IOException {
		StringBuilder sb = new StringBuilder();
		for (Class<?> c = getClass(); c != null && c != BaseRequest.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				int mod = field.getModifiers();
				if (!Modifier.isPublic(mod) || Modifier.isStatic(mod)) {
					continue;
				}
				Object value;
				try {
					value = field.get(this);
				} catch (IllegalAccessException e) {
					continue;
				}
				if (value == null) {
					continue;
				}
				if (sb.length() > 0) {
					sb.append('&');
				}
				sb.append(field.getName()).append('=').append(URLEncoder.encode(String.valueOf(value), "UTF-8"));
			}
		}
		return sb.toString();
	}

	/** Sends the request and waits; null when no answer came. */
	public BaseResponse performConnect() {
		HttpURLConnection conn = null;
		try {
			String params = buildParams();
			String url = mUrl;
			if (mMethod != METHOD_POST && params.length() > 0) {
				url = url + (url.indexOf('?') >= 0 ? "&" : "?") + params;
			}
			conn = (HttpURLConnection) new URL(BpUrlLoader.toServerUrl(url)).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			if (mMethod == METHOD_POST) {
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream out = conn.getOutputStream();
				out.write(params.getBytes("UTF-8"));
				out.close();
			}
			int code = conn.getResponseCode();
			InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			if (in != null) {
				byte[] buf = new byte[4096];
				int n;
				while ((n = in.read(buf)) != -1) {
					body.write(buf, 0, n);
				}
				in.close();
			}
			BaseResponse response = parseFromResult(code == HttpURLConnection.HTTP_OK ? body.toString("UTF-8") : null);
			if (response != null) {
				response.setResponseCode(code);
			}
			return response;
		} catch (IOException e) {
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
