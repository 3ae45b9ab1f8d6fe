/*
 * Stand-in for the download box SDK's server link (the SDK can't be had): one request to the
 * stand-in server's remote download endpoint, as the remote-control page sends it.
 */
package com.cyvolio.xiazaibao.sdk;

import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

final class RemoteControl {
	private RemoteControl() {
	}

	/** The command's answer (commandInfo, with its "rtn"); null when the server can't be reached. */
	static JSONObject call(XZBDeviceManager.USERINFO user, String type, JSONObject info) {
		try {
			JSONObject request = new JSONObject().put("commandType", type).put("attachment", "")
					.put("userInfo", new JSONObject().put("userid", String.valueOf(user.userId)).put("sessionid",
							user.sessionId == null ? "" : user.sessionId))
					.put("commandInfo", info);
			HttpURLConnection connection = (HttpURLConnection) new URL(
					BpUrlLoader.toServerUrl("https://m.cyvolio.com/v2/search/control")).openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			try (OutputStream out = connection.getOutputStream()) {
				out.write(request.toString().getBytes(StandardCharsets.UTF_8));
			}
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			try (InputStream in = connection.getInputStream()) {
				byte[] buffer = new byte[4096];
				for (int n; (n = in.read(buffer)) > 0;) {
					body.write(buffer, 0, n);
				}
			}
			return new JSONObject(body.toString("UTF-8")).getJSONObject("commandInfo");
		} catch (Exception e) {
			return null;
		}
	}

	static String decode(String value) {
		try {
			return URLDecoder.decode(value, "UTF-8");
		} catch (Exception e) {
			return value;
		}
	}
}
