/*
 * Delivers stored statistic events and system information to a server from one background thread
 * that runs a Handler looper. Public calls such as notifyNetTypeChange, doSendEvent and
 * doSendSystemInfo only enqueue messages; MsgHandler runs the actual query, HTTP post and delete
 * on that thread. Each successful event batch enqueues the next one, so a queue keeps draining
 * until the database returns nothing, and each failure re-enqueues after a delay that doubles up
 * to one minute. mNetType gates everything: no network cancels pending sends, mobile sends
 * real-time events only, and wifi sends both queues.
 */
package com.cyvolio.stat.xlstat;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cyvolio.stat.database.DBManager;
import com.cyvolio.stat.httphelper.HttpHelper;
import com.cyvolio.stat.javahelper.XLJson;
import com.cyvolio.stat.systeminformation.SystemHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

final public class DataSender {
	private static final String TAG = "wlxlstat.DataSender";

	/**
	 * Delay before every queued send; onSendFailed raises it and onSendSuccess restores it.
	 */
	private static final long DELAY_DEFAULT_SEND_MILLIS = 1000;
	/**
	 * Ceiling for the doubled retry delay.
	 */
	private static final long DELAY_RETRY_SEND_MILLIS_MAX = 60 * 1000;

	/**
	 * Message codes dispatched by MsgHandler; MSG_NETTYPE_CHANGE carries the new type in arg1.
	 */
	private static final int MSG_SENDSYSTEMINFO = 0;
	private static final int MSG_SENDEVENT_REALTIME = 1;
	private static final int MSG_SENDEVENT_WIFIONLY = 2;
	private static final int MSG_NETTYPE_CHANGE = 3;

	private long mSendDelayTime = DELAY_DEFAULT_SEND_MILLIS;
	private MsgHandler mHandler;

	// 0: no network, 1: mobile, 2: wifi
	private int mNetType = 0;
	/**
	 * Held around enqueuing an event send and around the query-then-remove step. An enqueue
	 * therefore cannot land between an empty query and the removal of pending messages.
	 */
	private final Object mEventMsgLock = new Object();

	private int mRealTimeEventSendCounts = 0;
	private int mWifiOnlyEventSendCounts = 0;

	/**
	 * Set after one successful system-info post; only resetSystemInfoSendState clears it, and
	 * until then doSendSystemInfo and sendSystemInfoImpl do nothing.
	 */
	private boolean mSendSystemInfoToday = false;

	/**
	 * Runs on the looper thread created in onStartUp, so every send and every mNetType change
	 * happens there one at a time.
	 */
	@SuppressLint("HandlerLeak") 
	private class MsgHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			// All exceptions are swallowed so one failing message cannot end the looper thread.
			try {
				switch (msg.what) {
				case MSG_SENDSYSTEMINFO:
					sendSystemInfoImpl();
					break;
				case MSG_SENDEVENT_REALTIME:
					sendRealTimeEvent();
					break;
				case MSG_SENDEVENT_WIFIONLY:
					sendWifiOnlyEvent();
					break;
				case MSG_NETTYPE_CHANGE:
					setNetType(msg.arg1);
					break;
				}
			} catch (Exception e) {
				
			}
		}
	}

	/**
	 * mHandler is assigned inside the new thread, so until that thread has run, every method that
	 * checks mHandler silently does nothing.
	 */
	public void onStartUp() {
		StatLog.d(TAG, "onStartUp");
		
		new Thread("wlxlstat.Thread.DataSender") {
			@Override
			public void run() {
				Looper.prepare();
				mHandler = new MsgHandler();
				Looper.loop();
			}
		}.start();
	}

	/**
	 * Quitting the looper ends the thread and drops any messages still queued.
	 */
	public void onShutdown() {
		StatLog.d(TAG, "onShutdown");
		
		if (mHandler != null) {
			mHandler.getLooper().quit();
		}
	}

	/**
	 * The change is posted rather than applied directly, so mNetType is updated on the handler
	 * thread in order with the sends.
	 */
	public void notifyNetTypeChange(int netType) {
		StatLog.d(TAG, "notifyNetTypeChange, nettype=" + netType);
		
		if (mHandler != null) {
			Message message = createMessage(mHandler, MSG_NETTYPE_CHANGE, null, null);
			message.arg1 = netType;
			mHandler.sendMessage(message);
		}
	}

	private void setNetType(int netType) {
		StatLog.d(TAG, "setNetType, nettype=" + netType);
		StatLog.count(TAG, "setNetType, nettype=" + netType);
		mNetType = netType;

		if (mHandler != null) {
			
			// Losing the network cancels every pending send of all three kinds. Regaining it
			// restarts system info and the queues the new type allows.
			if (mNetType == 0) {
				mHandler.removeMessages(MSG_SENDSYSTEMINFO);
				mHandler.removeMessages(MSG_SENDEVENT_REALTIME);
				mHandler.removeMessages(MSG_SENDEVENT_WIFIONLY);
				
			} else if (mNetType == 2) {
				
				doSendSystemInfo();

				doSendEvent(0);
				doSendEvent(1);
				
			} else if (mNetType == 1) { 
				
				doSendSystemInfo();
				doSendEvent(0);
			}
		}
	}

	private static Message createMessage(Handler handler, int what, Bundle data, Object obj) {
		Message message = Message.obtain(handler, what);
		if (obj != null) {
			message.obj = obj;
		}
		if (data != null) {
			message.setData(data);
		}

		return message;
	}
	
	// reportPolicy 0: real time, 1: wifi only
	public void doSendEvent(int reportPolicy)
	{
		// Enqueues one send for the given policy after mSendDelayTime. Policy 1 is allowed only on
		// wifi, and policies other than 0 and 1 are ignored.
		StatLog.d(TAG, "doSendEvent, policy=" + reportPolicy + ", nettype=" + mNetType);
		
		if (mHandler != null) {
			
			if (mNetType == 0)
				return;
			
			if (mNetType != 2 && reportPolicy == 1)
				return;
			
			int msg = 0;
			
			if (reportPolicy == 0) {
				msg = MSG_SENDEVENT_REALTIME;
			} else if (reportPolicy == 1) {
				msg = MSG_SENDEVENT_WIFIONLY;
			}
			else
				return;
			
			StatLog.d(TAG, "doSendEvent, msg=" + msg);
			Message message = createMessage(mHandler, msg, null, null);
			
			synchronized (mEventMsgLock) {
				mHandler.sendMessageDelayed(message, mSendDelayTime);
			}
		}
	}
	
	public void resetSystemInfoSendState()
	{
		mSendSystemInfoToday = false;
	}
	
	/**
	 * Does nothing offline or once system info has been sent; otherwise enqueues one attempt after
	 * mSendDelayTime.
	 */
	public void doSendSystemInfo()
	{
		StatLog.d(TAG, "doSendSystemInfo, nettype=" + mNetType);
		
		if (mHandler != null) {
			if (mNetType == 0 || mSendSystemInfoToday)
				return;
			
			int msg = MSG_SENDSYSTEMINFO;
			Message message = createMessage(mHandler, msg, null, null);
			mHandler.sendMessageDelayed(message, mSendDelayTime);
		}
	}

	/**
	 * Doubling from the 1000 ms default gives 2000, 4000, ... 32000, then 64000, which is capped
	 * to 60000.
	 */
	private void onSendFailed() {
		mSendDelayTime += mSendDelayTime; 
		if (mSendDelayTime > DELAY_RETRY_SEND_MILLIS_MAX) {
			mSendDelayTime = DELAY_RETRY_SEND_MILLIS_MAX; 
		}
		StatLog.i(TAG, "SendFailed, retryTime=" + mSendDelayTime);
	}

	/**
	 * A single success restores the 1-second delay for all three send kinds, since they share
	 * mSendDelayTime.
	 */
	private void onSendSuccess() {
		mSendDelayTime = DELAY_DEFAULT_SEND_MILLIS;
		StatLog.count(TAG, "SendSuccess, retryTime=" + mSendDelayTime);
	}

	// 发送实时事件
	private void sendRealTimeEvent() {
		// Sends one batch of policy-0 events; each outcome either enqueues the next step or stops
		// the loop when no data is left.
		StatLog.d(TAG, "sendRealTimeEvent");

		if (mNetType == 0) // 断网，不发送
			return;

		DBManager dbManager = DBManager.getInsatnce();
		ArrayList<Event> events = null;

		// When nothing is stored, pending real-time messages are removed and the loop stops until
		// doSendEvent(0) is called again.
		synchronized (mEventMsgLock) {
			events = dbManager.query(0);

			if (events == null || events.isEmpty()) {
				removeRealTimeMsgs();
				StatLog.count(TAG, "[query] no data");
				return;
			}
		}

		String jsonData = XLJson.eventsToJson(events);

		StatLog.d(TAG, "prepareSend, JsonData=" + jsonData);
		StatLog.d(TAG, "prepareSend, size=" + events.size() + ", JsonData=" + jsonData);

		try {
			if (jsonData.length() > 0) {
				boolean res = HttpHelper.doPost(jsonData);

				StatLog.d(TAG, "Do Post res:" + res);

				if (res) {
					onSendSuccess();

					int curSendCount = events.size();
					mRealTimeEventSendCounts += curSendCount;

					StatLog.i(TAG, "send " + curSendCount + " items, RealTimeEventSendCount:" + mRealTimeEventSendCounts);

					// Only after a successful post are the sent rows deleted, so a failed batch is
					// queried and posted again.
					dbManager.delete(0, events);
					doSendEvent(0);
				} else {
					onSendFailed();
					
					// Pending duplicates are removed first, so exactly one retry stays queued, now
					// with the doubled delay.
					removeRealTimeMsgs();
					doSendEvent(0);
				}
			} else {
				doSendEvent(0);
			}
		} catch (IOException e) {
			// An IOException schedules nothing more, so the real-time loop waits for the next
			// doSendEvent(0).
			e.printStackTrace();
		}
	}

	private void removeRealTimeMsgs() {
		if (mHandler != null) {
			StatLog.d(TAG, "removeMessages:MSG_SENDEVENT_REALTIME");
			StatLog.d(TAG, "RealTimeEventSendCount:" + mRealTimeEventSendCounts);
			StatLog.count(TAG, "RealTimeEventSendCount:" + mRealTimeEventSendCounts);

			mHandler.removeMessages(MSG_SENDEVENT_REALTIME);
		}
	}

	// 发送非实时事件
	private void sendWifiOnlyEvent() {
		// Same cycle as sendRealTimeEvent for policy-1 events; it runs only while on wifi.
		StatLog.d(TAG, "sendWifiOnlyEvent");

		if (mNetType != 2) // 非wifi，不发送
			return;

		DBManager dbManager = DBManager.getInsatnce();
		ArrayList<Event> events = null;

		synchronized (mEventMsgLock) {
			events = dbManager.query(1);

			if (events.isEmpty()) {
				removeWifiOnlyMsgs();
				StatLog.count(TAG, "[query] no data");
				return;
			}
		}
		String jsonData = XLJson.eventsToJson(events);

		try {
			if (jsonData.length() > 0) {
				boolean res = HttpHelper.doPost(jsonData);

				StatLog.d(TAG, "Do Post res:" + res);

				if (res) {
					onSendSuccess();

					int curSendCount = events.size();
					mWifiOnlyEventSendCounts += curSendCount;

					StatLog.i(TAG, "send " + curSendCount + " items, WifiOnlyEventSendCount:" + mWifiOnlyEventSendCounts);

					dbManager.delete(1, events);
					doSendEvent(1);
				} else {
					onSendFailed();
					
					removeWifiOnlyMsgs();
					doSendEvent(1);
				}
			} else {
				doSendEvent(1);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void removeWifiOnlyMsgs() {
		if (mHandler != null) {
			StatLog.d(TAG, "removeMessages:MSG_SENDEVENT_WIFIONLY");
			StatLog.d(TAG, "WifiOnlyEventSendCount:" + mWifiOnlyEventSendCounts);
			StatLog.count(TAG, "WifiOnlyEventSendCount:" + mWifiOnlyEventSendCounts);

			mHandler.removeMessages(MSG_SENDEVENT_WIFIONLY);
		}
	}
	
	/**
	 * The flag and network are checked again here, because several attempts can be queued before
	 * the first one succeeds.
	 */
	private void sendSystemInfoImpl()
	{
		StatLog.d(TAG, "SendSystemInfoToday=" + mSendSystemInfoToday);
		if (mSendSystemInfoToday)
			return;
		
		if (mNetType == 0) // 断网，不发送
			return;

		HashMap<String, String> sysinfo = SystemHelper.getInstance().getSystemInfo();

		if (sysinfo != null) {
			boolean res = false;
			try {
				res = HttpHelper.doPost(XLJson.systemInfoToJson(sysinfo));
				StatLog.d(TAG, "Do Post res:" + res);
				
				if (res) {
					onSendSuccess();
					mSendSystemInfoToday = true;
					
					StatLog.count(TAG, "SendSystemRes=" + res);
				} else {
					onSendFailed();
					
					// On failure doSendSystemInfo queues another attempt with the raised delay; an
					// IOException queues nothing.
					doSendSystemInfo();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

}
