/*
 * Process-wide singleton that turns a ReportParams into a JSON event and hands it to EventAgent.
 * Each report adds device and app fields from AndroidConfig, a millisecond timestamp, the brand
 * and model, and the network type. The params' key-values are nested under "value", and the
 * params' report policy is passed along.
 */
package com.cyvolio.stat;

import android.content.Context;
import android.os.Build;

import com.cyvolio.downloadprovider.androidutil.AndroidConfig;
import com.cyvolio.downloadprovider.androidutil.NetHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportHelper {
	private static ReportHelper instance = null;
	private Context context;
	private EventAgent eventAgent;

	/**
	 * Configures the shared EventAgent once. The values 0 and 1 equal
	 * StatConstant$ReportPolicy.TYPE_REALTIME and StatConstant$LcStrategy.MANIFEST.
	 */
	private ReportHelper(Context context) {
		this.eventAgent = EventAgent.getInstance(context);
		eventAgent.setReportPolicy(0);
		eventAgent.setLcStrategy(1);
		eventAgent.setReportBaseUrl("http://pgv2.stats.example:9001/wifidc/stat_batch");
		this.context = context;
	}

	/**
	 * Only the first caller's context is kept; once the instance exists, later contexts are
	 * ignored.
	 */
	public static ReportHelper getInstance(Context context) {
		if (instance == null) {
			synchronized (ReportHelper.class) {
				if (instance == null) {
					instance = new ReportHelper(context);
				}
			}
		}

		return instance;
	}

	public void sendReport(ReportParams params) {
		String action = params.mActionId;
		HashMap<String, String> eventParams = params.mKeyValues;

		String peerId = AndroidConfig.getPeerid(context);
		String cv = AndroidConfig.getVersion(context);
		String productId = AndroidConfig.getProductId(context);
		String channelId = AndroidConfig.getPartnerId(context);
		String imei = AndroidConfig.getIMEI(context);
		String ov = String.valueOf(AndroidConfig.getAndroidVersion());

		JSONObject object = new JSONObject();
		try {
			object.put("productId", productId);
			object.put("peerId", peerId);
			object.put("imei", imei);
			object.put("cv", cv);
			object.put("ov", ov);
			object.put("channelId", channelId);
			object.put("actionId", action);
			object.put("ts", System.currentTimeMillis());

			object.put("device", Build.BRAND + "|" + Build.MODEL);
			object.put("nettype", NetHelper.getNetTypeNameEx(context));

			JSONObject value = new JSONObject();
			// A null or empty map still produces an empty "value" object.
			if (eventParams != null && eventParams.size() != 0) {
				Set<String> keySet = eventParams.keySet();
				Iterator<String> it = keySet.iterator();
				while (it != null && it.hasNext()) {
					String key = it.next();
					value.put(key, eventParams.get(key));
				}
			}
			object.put("value", value);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		eventAgent.reportEvent(action, 3, params.mReportPolicy, object);
	}
}
