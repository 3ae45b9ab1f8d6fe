package com.cyvolio.downloadprovider.net.data;

import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;
import com.cyvolio.downloadprovider.net.control.entity.PostParamPackage;
import com.cyvolio.downloadprovider.net.control.entity.RequestPackage;
import com.cyvolio.downloadprovider.net.control.exception.RequestParamError;
import com.cyvolio.downloadprovider.net.control.exception.ServerError;
import com.cyvolio.downloadprovider.net.control.handler.HttpResponseHandler;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

/**
 * Runs one NetWorkControl request over HttpURLConnection (through the "dp.server" setting) and
 * hands a 200 answer to the handler; any other status is a ServerError.
 */
public class BaseNetWorkRequest {

	public void request(RequestPackage pkg, HttpResponseHandler handler) throws ServerError, RequestParamError {
		if (pkg == null || pkg.mUrl == null) {
			throw new RequestParamError("no request");
		}
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(BpUrlLoader.toServerUrl(pkg.mUrl)).openConnection();
			conn.setConnectTimeout(pkg.mConnectionTimeOut);
			conn.setReadTimeout(pkg.mReadTimeOut);
			boolean post = "POST".equalsIgnoreCase(pkg.mMethod);
			conn.setRequestMethod(post ? "POST" : "GET");
			if (pkg.mHttpHeaders != null) {
				for (Map.Entry<String, String> e : pkg.mHttpHeaders.entrySet()) {
					conn.setRequestProperty(e.getKey(), e.getValue());
				}
			}
			if (pkg.mGZip) {
				conn.setRequestProperty("Accept-Encoding", "gzip");
			}
			if (post && pkg.mPostParam != null) {
				conn.setDoOutput(true);
				OutputStream out = conn.getOutputStream();
				writePost(out, pkg.mPostParam);
				out.close();
			}
			int code = conn.getResponseCode();
			if (code != HttpURLConnection.HTTP_OK) {
				throw new ServerError(code, "HTTP " + code);
			}
			InputStream in = conn.getInputStream();
			if ("gzip".equalsIgnoreCase(conn.getContentEncoding())) {
				in = new GZIPInputStream(in);
			}
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) != -1) {
				body.write(buf, 0, n);
			}
			in.close();
			List<Header> headers = new ArrayList<Header>();
			for (Map.Entry<String, List<String>> e : conn.getHeaderFields().entrySet()) {
				if (e.getKey() != null) {
					for (String v : e.getValue()) {
						headers.add(new BasicHeader(e.getKey(), v));
					}
				}
			}
			handler.sendSuccessMessage(code, headers.toArray(new Header[headers.size()]), body.toByteArray());
		} catch (IOException e) {
			throw new ServerError("request failed: " + pkg.mUrl, e);
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private static void writePost(OutputStream out, PostParamPackage post) throws IOException {
		if (post.mPostContent != null) {
			out.write(post.mPostContent.getBytes("UTF-8"));
		}
		if (post.mPostContentByteList != null) {
			for (byte[] part : post.mPostContentByteList) {
				out.write(part);
			}
		}
		if (post.mPostFilePath != null) {
			InputStream in = new FileInputStream(post.mPostFilePath);
			try {
				byte[] buf = new byte[8192];
				int n;
				while ((n = in.read(buf)) != -1) {
					out.write(buf, 0, n);
				}
			} finally {
				in.close();
			}
		}
	}
}
