package com.cyvolio.downloadprovider.notification.pushmessage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.cyvolio.downloadprovider.common.DeviceUtil;
import com.cyvolio.downloadprovider.notification.pushmessage.client.http.PushMsgFromServer;
import com.cyvolio.downloadprovider.notification.pushmessage.client.resp.PushMsgResult;
import com.cyvolio.downloadprovider.notification.pushmessage.common.PushConst;
import com.cyvolio.downloadprovider.notification.pushmessage.common.PushUtil;
import com.cyvolio.downloadprovider.util.AppInfoProvider;

import org.json.JSONObject;

/**
 * Asks the push server for a new resource every interval, and when the network comes back, but
 * never before the server's next query time nor while a query runs. A new resource (one not shown
 * before) goes to the callback, then its icon is fetched and its path handed on.
 */
class PushMessagePoller {
	final Context context;
	final BroadcastReceiver receiver;
	private final PollCallback callback;
	private final Handler handler;
	private long interval;
	private int lastResId;
	private long lastResTime;

	PushMessagePoller(Context context, PollCallback callback) {
		this.context = context;
		this.callback = callback;
		this.handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				onMessage(msg);
			}
		};
		this.receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context c, Intent intent) {
				if (!intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)) {
					handler.sendEmptyMessage(PushConst.PUSHMSG_GET);
				}
			}
		};
	}

	void startPolling(long interval) {
		this.interval = interval;
		context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		handler.sendEmptyMessage(PushConst.PUSHMSG_GET);
	}

	private String requestBody() {
		JSONObject body = new JSONObject();
		try {
			body.put("peerid", DeviceUtil.getPeerId());
			body.put("version", AppInfoProvider.getVersionName());
			body.put("last_resource_id", lastResId);
			body.put("last_resource_time", lastResTime);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return body.toString();
	}

	void onMessage(Message msg) {
		switch (msg.what) {
		case PushConst.PUSHMSG_GET:
			handler.removeMessages(PushConst.PUSHMSG_GET);
			if (!PushUtil.mIsRunning && System.currentTimeMillis() >= PushUtil.mNextQueryTime) {
				PushUtil.mIsRunning = true;
				new PushMsgFromServer(requestBody(), handler).start();
			}
			PushUtil.handleFixedTimeRequest(handler, PushConst.PUSHMSG_GET, interval);
			break;
		case PushConst.PUSHMSG_RESULT:
			PushMsgResult result = (PushMsgResult) msg.obj;
			if (msg.arg1 != PushConst.MSG_SUCCESS || result == null) {
				break;
			}
			PushUtil.delayNextQueryTime(result.next_query_time);
			if (!result.isHaveInfo
					|| (result.resource_id == lastResId && result.resource_time == lastResTime)) {
				break;
			}
			lastResId = result.resource_id;
			lastResTime = result.resource_time;
			callback.onPushMessage(PushMessage.from(result));
			fetchIcon(result.icon_url);
			break;
		case PushConst.ICONEXIST:
			callback.onIconReady(msg.arg1 == PushConst.ICON_SUCCESS ? (String) msg.obj : null);
			break;
		default:
			break;
		}
	}

	private void fetchIcon(final String iconUrl) {
		if (TextUtils.isEmpty(iconUrl) || iconUrl.lastIndexOf('/') == iconUrl.length() - 1) {
			callback.onIconReady(null);
			return;
		}
		new Thread("push-icon") {
			@Override
			public void run() {
				PushUtil.downloadThumbPic(context, iconUrl, handler);
			}
		}.start();
	}
}
