package com.cyvolio.stat;

import android.content.Context;

import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;

import org.apache.http.message.BasicNameValuePair;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/** Posts a form to the statistics server (through the "dp.server" setting); true on HTTP 200. */
final class HttpPostHelper {
	private final Context mContext;
	private final String mUrl;
	private final String mUserAgent;
	private final String mTag;

	HttpPostHelper(Context context, String url, String userAgent, String tag) {
		mContext = context;
		mUrl = url;
		mUserAgent = userAgent;
		mTag = tag;
	}

	boolean requestHttpPost(List<BasicNameValuePair> parameters) {
		HttpURLConnection conn = null;
		try {
			StringBuilder body = new StringBuilder();
			for (BasicNameValuePair p : parameters) {
				if (body.length() > 0) {
					body.append('&');
				}
				body.append(URLEncoder.encode(p.getName(), "UTF-8")).append('=')
					.append(p.getValue() == null ? "" : URLEncoder.encode(p.getValue(), "UTF-8"));
			}
			conn = (HttpURLConnection) new URL(BpUrlLoader.toServerUrl(mUrl)).openConnection();
			conn.setConnectTimeout(30000);
			conn.setReadTimeout(30000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("User-Agent", mUserAgent);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = conn.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
			int code = conn.getResponseCode();
			InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
			if (in != null) {
				while (in.read() != -1) {
					// drain
				}
				in.close();
			}
			return code == HttpURLConnection.HTTP_OK;
		} catch (Exception e) {
			return false;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
