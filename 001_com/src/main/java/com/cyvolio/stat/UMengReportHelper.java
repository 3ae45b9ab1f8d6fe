/*
 * Forwards lifecycle callbacks and events to the Umeng MobclickAgent. The last resumed Activity is
 * held weakly and dropped on pause. Each event uses that Activity while it is still reachable,
 * otherwise the context given to the constructor. Before sending, entries with null or empty
 * values are removed from the params' own map, so the caller's ReportParams is changed.
 */
package com.cyvolio.stat;

import android.app.Activity;
import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.onlineconfig.UmengOnlineConfigureListener;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;

public class UMengReportHelper {
	private WeakReference<Activity> activityRef;
	private Context context;
	private UmengOnlineConfigureListener listener;

	/**
	 * Class constructor
	 */
	public UMengReportHelper(Context context) {
		this.listener = new OnlineConfigListener(this);
		this.context = context;
	}

	/**
	 * Remove the entries whose values are null or empty
	 */
	private static void removeEmptyValues(HashMap<String, String> mKeyValues) {
		if (mKeyValues == null) {
			return;
		}
		// Removing through the iterator avoids the ConcurrentModificationException that a
		// map.remove call inside this loop would cause.
		Iterator<String> iterator = mKeyValues.keySet().iterator();

		String key;
		while (iterator.hasNext()) {
			key = iterator.next();
			String value = mKeyValues.get(key);
			if (value == null || value.length() == 0) {
				iterator.remove();
			}
		}
	}

	/**
	 * Report on the process being killed
	 */
	public void exitApplication() {
		MobclickAgent.onKillProcess(this.context);
	}

	/**
	 * Report on pausing Activity
	 */
	public void onActivityPause(Activity activity) {
		if (activityRef != null) {
			// Clearing the reference on pause means events sent between this pause and the next
			// resume use the constructor's context.
			activityRef.clear();
		}
		MobclickAgent.onPause(activity);
	}

	/**
	 * Report on resuming Activity
	 */
	public void onActivityResume(Activity activity) {
		activityRef = new WeakReference<Activity>(activity);
		MobclickAgent.onResume(activity);
	}

	/**
	 * Report on pausing Service
	 */
	public void onServicePause(Context context) {
		MobclickAgent.onPause(context);
	}

	/**
	 * Report on resuming Service
	 */
	public void onServiceResume(Context context) {
		MobclickAgent.onResume(context);
	}

	/**
	 * Performs the reporting
	 */
	public void sendReport(ReportParams params) {
		Context eventContext = this.context;
		if (activityRef != null && activityRef.get() != null) {
			eventContext = activityRef.get();
		}

		String eventId = String.valueOf(params.mActionId);

		removeEmptyValues(params.mKeyValues);
		// If every value was empty, the event is sent without a map.
		if (params.mKeyValues != null && params.mKeyValues.size() != 0) {
			MobclickAgent.onEvent(eventContext, eventId, params.mKeyValues);
		} else {
			MobclickAgent.onEvent(eventContext, eventId);
		}
	}

	/**
	 * Performs the reporting with duration parameter
	 */
	public void sendReportDuration(ReportParams params, long duration) {
		Context eventContext = this.context;
		if (activityRef != null && activityRef.get() != null) {
			eventContext = activityRef.get();
		}

		String eventId = String.valueOf(params.mActionId);

		removeEmptyValues(params.mKeyValues);
		// Same cleanup and context fallback as sendReport, with the duration passed to Umeng
		// unchanged.
		if (params.mKeyValues != null && params.mKeyValues.size() != 0) {
			MobclickAgent.onEventDuration(eventContext, eventId, params.mKeyValues, duration);
		} else {
			MobclickAgent.onEventDuration(eventContext, eventId, duration);
		}
	}

	/**
	 * Update the online configuration params
	 */
	public void updateOnlineConfig(Context context) {
		MobclickAgent.setOnlineConfigureListener(listener);
		MobclickAgent.updateOnlineConfig(context);
	}
}
