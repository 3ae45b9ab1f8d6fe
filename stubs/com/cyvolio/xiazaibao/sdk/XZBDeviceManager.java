/*
 * Stand-in for the download box SDK's device manager (the SDK and the boxes can't be had). It
 * finds the signed-in user's boxes among the devices the stand-in server's remote download
 * endpoint holds (type 10: a box) and hands out XZBDevice objects for them; the answers come on
 * the main thread.
 */
package com.cyvolio.xiazaibao.sdk;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class XZBDeviceManager {
	static final int DEVICE_TYPE_BOX = 10;

	/** The signed-in user the SDK works for. */
	public static class USERINFO {
		public long userId;
		public String userName;
		public String sessionId;
		public String jumpkey;
		public int businessType;
	}

	/** Told how a device query ends: result 0 and the boxes, or an error code. */
	public static class XZBDeviceMgrCallback {
		public void cb_QueryDeviceList(int result, int gcid, XZBDevice[] deviceList, String errMsg, Object userData) {
		}
	}

	private static final XZBDeviceManager INSTANCE = new XZBDeviceManager();
	final Handler mainHandler = new Handler(Looper.getMainLooper());
	private USERINFO userInfo;
	private final List<XZBDevice> devices = new ArrayList<XZBDevice>();

	public static XZBDeviceManager getInstance() {
		return INSTANCE;
	}

	public void init() {
	}

	public synchronized void initUserData(USERINFO info) {
		userInfo = info;
	}

	public synchronized void updateData(USERINFO info) {
		userInfo = info;
	}

	public synchronized void clearUserData() {
		userInfo = null;
		devices.clear();
	}

	public synchronized USERINFO getUserInfo() {
		return userInfo;
	}

	public String getMainTitle() {
		return "XZB";
	}

	public String getSubTitle() {
		return "";
	}

	public synchronized List<XZBDevice> getDeviceList() {
		return new ArrayList<XZBDevice>(devices);
	}

	public synchronized XZBDevice getDeviceById(String deviceId) {
		for (XZBDevice device : devices) {
			if (device.getDeviceId().equals(deviceId)) {
				return device;
			}
		}
		return null;
	}

	/** -2: no user; -1: the server could not be reached; else the server's code. */
	public static String queryDeviceErrorMsg(int result) {
		switch (result) {
		case 0:
			return "";
		case -2:
			return "not signed in";
		case -1:
			return "network error";
		default:
			return "server error " + result;
		}
	}

	/** Asks the server for the user's boxes; 0 when the query was sent. */
	public int queryDeviceList(final Object userData, final XZBDeviceMgrCallback callback) {
		final USERINFO user = getUserInfo();
		new Thread("xzb-devices") {
			@Override
			public void run() {
				JSONObject answer = user == null ? null : RemoteControl.call(user, "listPeer", new JSONObject());
				int result = answer == null ? -1 : answer.optInt("rtn", -1);
				final List<XZBDevice> found = new ArrayList<XZBDevice>();
				JSONArray peers = answer == null ? null : answer.optJSONArray("peerList");
				for (int i = 0; peers != null && i < peers.length(); i++) {
					JSONObject peer = peers.optJSONObject(i);
					if (peer.optInt("type") == DEVICE_TYPE_BOX) {
						found.add(new XZBDevice(peer.optString("pid"), RemoteControl.decode(peer.optString("name")),
								peer.optInt("online") == 1));
					}
				}
				synchronized (XZBDeviceManager.this) {
					if (result == 0) {
						devices.clear();
						devices.addAll(found);
					}
				}
				final int code = result;
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						callback.cb_QueryDeviceList(code, 0, found.toArray(new XZBDevice[0]), queryDeviceErrorMsg(code), userData);
					}
				});
			}
		}.start();
		return 0;
	}
}
