/*
 * Holds one statistic event: its name, report policy, network type, user id, key-value map and
 * timestamps. The reporting constructor records the current network type when StatHelper has a
 * Context and stamps the creation time. getEventJsonValue turns the value map into JSON on first
 * use and caches it.
 */
package com.cyvolio.stat.xlstat;

import android.content.Context;

import com.cyvolio.stat.javahelper.XLJson;
import com.cyvolio.stat.systeminformation.NetworkInformation;

import java.util.HashMap;

/**
 * 事件类
 */
public class Event {

	private String mEventName; // 事件名
	private String mEventNetType; // 网络类型
	private int mEventOrder; // 事件顺序
	private String mEventUserid; // userid
	private HashMap<String, String> mEventValueMap; // key-value的Map，value为String类型
	private String mEventJsonValue; // key-value的json
	private String mEventTime; // 事件日期
	/**
	 * Creation time in milliseconds, overwritten by setEventTime; separate from the string
	 * mEventTime.
	 */
	private long mTime;
	/**
	 * 0 for real time, 1 for wifi only, matching DataSender; the no-argument constructor leaves it
	 * 0.
	 */
	private int mReportPolicy;

	private String TAG = "wlxlstat.Event";
	
	/**
	 * Leaves the user id null, the order and policy 0, and stamps the current time.
	 */
	public Event() {
		mEventName = "";
		mEventNetType = "";
		mEventValueMap = null;
		mEventJsonValue = null;
		mEventTime = null;
		mTime = System.currentTimeMillis();
	}

	/**
	 * The network type stays "" when StatHelper has no Context yet.
	 */
	public Event(int reportPolicy, String evName, HashMap<String, String> values, String userid) {
		String net_type = "";
		Context context = StatHelper.getInstance().getContext();
		if (context != null) {
			net_type = NetworkInformation.networkType(context);
		}

		mReportPolicy = reportPolicy;
		mEventName = evName;
		mEventNetType = net_type;
		mEventValueMap = null;
		if (values != null) {
			mEventValueMap = new HashMap<String, String>();
			// The caller's map itself is kept, not a copy, so later changes to it are seen until
			// the JSON is cached.
			mEventValueMap = values;
		}
		
		mEventUserid = userid;
		mTime = System.currentTimeMillis();
		mEventJsonValue = null;
		mEventTime = null;
		mEventOrder = 0;
	}

	/**
	 * Built once and cached: a null or empty map gives "", and later map changes are not reflected
	 * unless setEventJsonValue replaces the cache.
	 */
	public String getEventJsonValue() {
		if (mEventJsonValue == null) {
			if (mEventValueMap == null || mEventValueMap.isEmpty()) {
				mEventJsonValue = "";
			} else {
				mEventJsonValue = XLJson.eventValueToJson(mEventValueMap);
			}
		}
		
		StatLog.d(TAG, "mEventName=" + mEventName + ", EventValueMap=" + mEventValueMap + ", mEventJsonValue=" + mEventJsonValue);
		
		return mEventJsonValue;
	}
	
	public void setEventJsonValue(String jsonValue) {
		mEventJsonValue = jsonValue;
	}

	public String getEventName() {
		return mEventName;
	}

	public void setEventName(String mEventName) {
		this.mEventName = mEventName;
	}

	public HashMap<String, String> getEventValue() {
		return mEventValueMap;
	}

	public long getEventTime() {
		return mTime;
	}
	
	public void setEventTime(long time)
	{
		mTime = time;
	}
	
	public int getEventReportPolicy() {
		return mReportPolicy;
	}

	public String getEventNetType() {
		return mEventNetType;
	}

	public void setEventNetType(String mEventType) {
		this.mEventNetType = mEventType;
	}

	public String getEventTimeStr() {
		return mEventTime;
	}

	public void setEventTimeStr(String mEventTime) {
		this.mEventTime = mEventTime;
	}

	public int getEventOrder() {
		return mEventOrder;
	}

	public void setEventOrder(int mEventOrder) {
		this.mEventOrder = mEventOrder;
	}

	public String getEventUserid() {
		return mEventUserid;
	}

	public void setEventUserid(String mEventUserid) {
		this.mEventUserid = mEventUserid;
	}

}
