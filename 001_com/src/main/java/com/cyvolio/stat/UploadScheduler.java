package com.cyvolio.stat;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Uploads the stored events to the report URL (EventConfig) on its own thread: mode 1 now, mode 0
 * at the next send alarm. Wi-Fi-only events go out on Wi-Fi only; what the server took is deleted.
 */
final class UploadScheduler {
	final Context context;
	final SendAlarm sendAlarm;
	final Handler uploadHandler;
	private final EventDbHelper mDb;

	UploadScheduler(Context context) {
		this.context = context;
		this.mDb = new EventDbHelper(context);
		this.sendAlarm = new SendAlarm(this);
		HandlerThread thread = new HandlerThread("stat-upload");
		thread.start();
		this.uploadHandler = new Handler(thread.getLooper());
	}

	void scheduleUpload(int mode) {
		if (mode == 1) {
			uploadHandler.post(new Runnable() {
				@Override
				public void run() {
					upload();
				}
			});
		} else {
			sendAlarm.setAlarm(sendAlarm.nextSendTime(false));
		}
	}

	/** Sends each table's rows in one request; runs on the upload thread. */
	void upload() {
		if (!StatUtil.isNetworkAvailable(context)) {
			return;
		}
		boolean wifi = StatUtil.isWifi(context);
		for (String table : EventDbHelper.EVENT_TABLES) {
			if ("w".equals(table) && !wifi) {
				continue;
			}
			send(EventConfig.getReportDataUrl(context), table);
		}
		String nUrl = EventConfig.getNReportDataUrl(context);
		send(nUrl != null ? nUrl : EventConfig.getReportDataUrl(context), "n");
	}

	private void send(String url, String table) {
		if (url == null) {
			return;
		}
		List<JSONObject> rows = mDb.readAll(table);
		if (rows.isEmpty()) {
			return;
		}
		JSONObject data = new JSONObject();
		try {
			data.put("lc", EventConfig.getLc(context));
			data.put("events", EventDbHelper.toArray(rows));
		} catch (JSONException e) {
			return;
		}
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("data", data.toString()));
		if (new HttpPostHelper(context, url, EventConfig.USERAGENT, "stat.UploadScheduler").requestHttpPost(params)) {
			mDb.delete(table, rows);
		}
	}
}
