/*
 * Keeps a device token in memory and in the "utils" SharedPreferences file, along with a flag
 * recording whether the token has been posted to the server. The token is an EncryptionUtil hash
 * of the IMEI joined with the serial number. Without an IMEI, the Wifi MAC is used instead once
 * ten minutes have passed since the instance was created. An empty token means none could be built
 * yet, and it is regenerated on the next call. getAndReportToken builds the token if needed and
 * posts it with the HwInfoUtil map until one post succeeds; the reset methods clear that flag.
 */
package com.cyvolio.stat;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public final class TokenManager {
	private static TokenManager instance = null;
	private Context context;
	private String token = "";
	private boolean status = false;
	/**
	 * Creation time of the singleton, which starts the ten-minute wait before the MAC fallback.
	 */
	private final long startTime = System.currentTimeMillis();

	private TokenManager(Context context) {
		// Holds the application context rather than the caller's, so the singleton does not keep
		// an Activity alive.
		this.context = context.getApplicationContext();

		SharedPreferences prefs = this.context.getSharedPreferences("utils",
				Context.MODE_PRIVATE);
		this.token = prefs.getString("tm", "");
		this.status = prefs.getBoolean("st", false);
	}

	private String generateToken() {
		String retToken = "";

		String imei = HwInfoUtil.getIMEI(context);
		String sn = HwInfoUtil.getSN(context);

		if (StatUtil.isEmpty(imei)) {
			// fall back to the Wifi MAC address only after ten minutes
			if (System.currentTimeMillis() > startTime + 10 * 60 * 1000) {
				String macAddr = HwInfoUtil.getWifiMac(context);
				if (StatUtil.isNotEmpty(macAddr)) {
					retToken = EncryptionUtil.hashData(macAddr + "_" + sn);
				}
			}
		} else {
			retToken = EncryptionUtil.hashData(imei + "_" + sn);
		}

		return retToken;
	}

	private boolean reportToken(String token) {
		if (!StatUtil.isNetworkAvailable(context)) {
			return false;
		}

		boolean ret = false;

		try {
			String url = EventConfig.getReportTokenUrl(context);
			// A blank URL and any exception both count as a failed report, so status stays false
			// and the next call retries.
			if (url == null || url.trim().length() == 0) {
				return false;
			}

			JSONObject jsonObject = new JSONObject();

			Map<String, String> map = HwInfoUtil.getHwInfo(context);
			for (Map.Entry<String, String> entry : map.entrySet()) {
				jsonObject.put(entry.getKey(), entry.getValue());
			}

			List<BasicNameValuePair> parameters = new ArrayList<BasicNameValuePair>();
			parameters.add(new BasicNameValuePair("token", token));
			parameters.add(new BasicNameValuePair("hw", jsonObject.toString()));

			HttpPostHelper hpHelper = new HttpPostHelper(context, url, "Mozilla/4.0",
					"stat.TokenManager");
			ret = hpHelper.requestHttpPost(parameters);
		} catch (Exception e) {
		}

		return ret;
	}

	private void saveToken() {
		SharedPreferences prefs = context.getSharedPreferences("utils", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("tm", token);
		StatUtil.commitEditor(editor);
	}

	private void saveStatus() {
		SharedPreferences prefs = context.getSharedPreferences("utils", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("st", status);
		StatUtil.commitEditor(editor);
	}

	public static TokenManager getInstance(Context context) {
		synchronized (TokenManager.class) {
			if (instance == null) {
				instance = new TokenManager(context);
			}
		}
		return instance;
	}

	public final String getAndReportToken() {
		try {
			if (token.length() == 0) {
				token = generateToken();

				if (token.length() != 0) {
					saveToken();
				}
			}

			// The flag is set and saved only after a successful post, so the device keeps posting
			// its token until one post succeeds.
			if (token != null && token.length() != 0) {
				if (!status) {
					status = reportToken(token);

					if (status) {
						saveStatus();
					}
				}
			}
		} catch (Exception e) {
			// nothing to do
		}

		return token;
	}

	public final String getToken() {
		try {
			if (token.length() == 0) {
				token = generateToken();

				if (token.length() != 0) {
					saveToken();
				}
			}
		} catch (Exception e) {
			// nothing to do
		}

		return token;
	}

	public final void resetStatus() {
		try {
			status = false;
			saveStatus();
		} catch (Exception e) {
		}
	}

	/**
	 * The new token, possibly empty, replaces the saved one, and clearing status makes the next
	 * getAndReportToken post it again.
	 */
	public final void resetToken() {
		try {
			token = generateToken();
			saveToken();
			status = false;
			saveStatus();
		} catch (Exception e) {
		}
	}
}
