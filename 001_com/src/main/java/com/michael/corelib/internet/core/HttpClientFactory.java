package com.michael.corelib.internet.core;

import android.content.Context;

import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;
import com.michael.corelib.coreutils.NetworkUtils;
import com.michael.corelib.internet.core.util.InternetStringUtils;
import com.michael.corelib.io.IoUtils;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/**
 * Makes the client of the "HttpClient" request way: Apache-style parameters and entities, sent
 * over HttpURLConnection (the platform's Apache client is gone). URLs go through the "dp.server"
 * setting (BpUrlLoader.toServerUrl).
 */
public class HttpClientFactory {
	private static HttpClientInterface sClient;

	public static synchronized HttpClientInterface createHttpClientInterface(Context context) {
		if (sClient == null) {
			sClient = new UrlConnectionClient();
			sClient.init(context);
		}
		return sClient;
	}

	private static class UrlConnectionClient implements HttpClientInterface {
		private Context mContext;

		@Override
		public boolean init(Context context) {
			mContext = context;
			return true;
		}

		@Override
		public boolean isNetworkAvailable() {
			return NetworkUtils.isNetworkAvailable(mContext);
		}

		@Override
		public <T> T postResource(Class<T> requestType, String url, String httpMethod, HttpEntity httpEntity,
				List<NameValuePair> params, RequestBase.CustomHttpParams customParams) throws NetWorkException {
			return convert(requestType, open(url, "POST", httpEntity, params, customParams));
		}

		@Override
		public <T> T getResource(Class<T> requestType, String url, String httpMethod, HttpEntity httpEntity,
				List<NameValuePair> params, RequestBase.CustomHttpParams customParams) throws NetWorkException {
			return convert(requestType, open(url, httpMethod, httpEntity, params, customParams));
		}

		@Override
		public InputStream getInputStreamResource(String url, String httpMethod, HttpEntity httpEntity,
				List<NameValuePair> params, RequestBase.CustomHttpParams customParams) throws NetWorkException {
			return open(url, httpMethod, httpEntity, params, customParams);
		}

		@SuppressWarnings("unchecked")
		private <T> T convert(Class<T> type, InputStream in) throws NetWorkException {
			if (type == InputStream.class) {
				return (T) in;
			}
			if (type == byte[].class) {
				try {
					return (T) IoUtils.readAllBytesAndClose(in);
				} catch (IOException e) {
					throw new NetWorkException("Read error", e);
				}
			}
			return (T) InternetStringUtils.unGzipBytesToString(in);
		}

		private InputStream open(String url, String method, HttpEntity entity, List<NameValuePair> params,
				RequestBase.CustomHttpParams customParams) throws NetWorkException {
			boolean post = "POST".equalsIgnoreCase(method);
			try {
				StringBuilder query = new StringBuilder();
				if (params != null) {
					for (NameValuePair p : params) {
						if (query.length() > 0) {
							query.append('&');
						}
						query.append(URLEncoder.encode(p.getName(), "UTF-8")).append('=')
							.append(p.getValue() == null ? "" : URLEncoder.encode(p.getValue(), "UTF-8"));
					}
				}
				String target = url;
				if (!post && query.length() > 0) {
					target = url + (url.indexOf('?') >= 0 ? "&" : "?") + query;
				}
				HttpURLConnection conn = (HttpURLConnection) new URL(BpUrlLoader.toServerUrl(target)).openConnection();
				if (customParams != null && customParams.connection_timeout > 0) {
					conn.setConnectTimeout(customParams.connection_timeout);
				}
				if (customParams != null && customParams.so_timeout > 0) {
					conn.setReadTimeout(customParams.so_timeout);
				}
				conn.setRequestMethod(post ? "POST" : "GET");
				if (post) {
					conn.setDoOutput(true);
					OutputStream out;
					if (entity != null) {
						if (entity.getContentType() != null) {
							conn.setRequestProperty("Content-Type", entity.getContentType().getValue());
						}
						out = conn.getOutputStream();
						entity.writeTo(out);
					} else {
						conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
						out = conn.getOutputStream();
						out.write(query.toString().getBytes("UTF-8"));
					}
					out.close();
				}
				int code = conn.getResponseCode();
				if (code != HttpURLConnection.HTTP_OK) {
					throw new NetWorkException(code, "HTTP status " + code, null, null);
				}
				byte[] body = IoUtils.readAllBytesAndClose(conn.getInputStream());
				return new ByteArrayInputStream(body);
			} catch (IOException e) {
				throw new NetWorkException("Connect to server error", e);
			}
		}
	}
}
