/*
 * Runs the statistics SDK as a process-wide singleton: init builds a DataSender and an
 * EventDispatcher, registers one receiver for connectivity changes and the system-info alarm, and
 * sends system info once. The traceEvent methods wrap each call in an Event stamped with the
 * current user id and hand it to the dispatcher, but only after a successful init. Network changes
 * reach the sender through notifyNetTypeChange, and each system-info send schedules the next
 * alarm, so the alarm repeats until unInit cancels it. unInit stops both workers, releases the
 * database manager and drops the singleton.
 */
package com.cyvolio.stat.xlstat;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.cyvolio.stat.database.DBManager;
import com.cyvolio.stat.systeminformation.SystemHelper;

import java.util.Calendar;
import java.util.HashMap;

/**
 * 
 * 		统计SDK工具类，该类定义了统计SDK对外的原始方法实现，对外暴露的所有方法，包括接口类XLStat
 *  <p/>
 *    	该类为一个单例，定义了SDK的上下文，统计数据发送器，事件调度器，系统信息管理器，本地存储管理器。<br/>
 *    该类的init接口完成SDK使用前的初始化工作，<br/>
 *    	1、通过接口类XLStat来调用设置用户信息的方法<br/>
 *      2、通过接口类XLStat来record所有的事件数据<br/>
 *      3、当不需要任何的SDK服务时，可以通过unInitXLStat来清理SDK相关数据。<br/>
 *  
 *
 */
public final class StatHelper {
	private static final String TAG = "wlxlstat.StatHelper";
	
	private static final String INTENT_ACTIONS_SEND_SYSTEMINFO = "xlstat.INTENT_ACTIONS_SEND_SYSTEMINFO";
	
	// 单例
	private static StatHelper sInstance = null;
	// 是否初始化
	private static boolean sInited = false;
	// SDK上下文环境
	private Context mContext;
	// Receiver是否已注册
	private boolean mReceiverRegistered = false;
	// 广播注册接收器
	private BroadcastReceiver mNetChangeReceiver = null;
	private IntentFilter mFilter = null;
	// 事件调度器
	private EventDispatcher mEventDispatcher;
	// 数据发送器
	private DataSender mDataSender;
	
	/**
	 * 构造函数，不允许外部调用
	 */
	private StatHelper() {}
	
	/**
	 * 
	 * @return	StatHelper
	 */
	public static StatHelper getInstance() {
		// The unsynchronized check avoids locking once the instance exists, and the inner check
		// stops two threads that both saw null from each creating an instance.
		if (null == sInstance) {
			synchronized (StatHelper.class) {
				if (null == sInstance) {
					sInstance = new StatHelper();
				}
			}
		}
		return sInstance;
	}
	
	/**
	 * 
	 * 			首次使用SDK时调用，真正完成SDK的初始化工作。
	 * <p/>
	 * 			先清理上一次初始化留下的状态；当应用信息设置成功后，整个SDK才会被初始化。
	 * 	启动数据发送线程和事件调度线程，注册广播接收器，并发送系统信息。
	 * 
	 * @param context
	 * @param param
	 * @return boolean，是否初始化成功
	 */
	public boolean init(final Context context, final StatDefine.StatInitParam param) {
		StatLog.count(TAG, "stat-startinit");
		// Tearing down first lets init be called again: the receiver, sender and dispatcher from
		// an earlier init are stopped before new ones are made. The receiver is unregistered while
		// mContext still holds the old context, since unregisterNetworkReceiver does nothing once
		// mContext is null.
		unregisterNetworkReceiver();
		mReceiverRegistered = false;
		if (null != mDataSender) {
			mDataSender.onShutdown();
			mDataSender = null;
		}
		if (null != mEventDispatcher) {
			mEventDispatcher.onShutdown();
			mEventDispatcher = null;
		}
		mContext = null;
		sInited = false;
		if (sInited) {
			// 已经初始化过
			return true;
		}
		StatLog.d(TAG, "init, context=" + context);
		mContext = context;
		// A null param or a failed setAppInfo returns false with mContext set but no workers
		// started and sInited false, so later traceEvent calls are ignored.
		if (param == null) {
			return false;
		}
		final boolean setRet = SystemHelper.getInstance().setAppInfo(
				param.peerid, 
				param.userid, 
				param.appName, 
				param.appKey, 
				param.channelid, 
				param.clientVersion);
		if (!setRet) {
			return false;
		}
		//启动SDK内所有线程
		mDataSender = new DataSender();
		mDataSender.onStartUp();
		
		mEventDispatcher = new EventDispatcher(mDataSender);
		mEventDispatcher.onStartUp();
		mReceiverRegistered = false;
		// init always send system info
		mDataSender.resetSystemInfoSendState();
		// Set before the receiver is registered, so from here on the traceEvent methods accept
		// events.
		sInited = true;
		// register the receiver
		registerBroadcastReceiver();
		// notify current net
		mDataSender.notifyNetTypeChange(getNetType());
		// send systeminfo when under net
		sendSystemInfo();
		StatLog.count(TAG, "stat-endinit");
		return true;
	}
	
	/**
	 * 
	 * 			当SDK需要进行反初始化操作时可以调用该函数来停止所有相关服务。
	 * <p/>
	 * 			注销广播接收器和定时器，结束SDK内的所有线程，并释放本地存储及单例。
	 * 
	 */
	public void unInit() {
		if (sInited) {
			StatLog.d(TAG, "unInit");
			unregisterNetworkReceiver();
			unRegisterSystemInfoReportAlarm();
			mReceiverRegistered = false;
			if (null != mDataSender) {
				mDataSender.onShutdown();
				mDataSender = null;
			}
			if (null != mEventDispatcher) {
				mEventDispatcher.onShutdown();
				mEventDispatcher = null;
			}
			// Once the singleton is dropped, getInstance builds a fresh StatHelper, and init must
			// run again before events are recorded.
			DBManager.getInsatnce().unInit();
			mContext = null;
			sInstance = null;
			sInited = false;
		}
	}
	
	/**
	 * 
	 * @return Context
	 */
	public Context getContext() {
		return mContext;
	}
	
	/**
	 * 
	 * @param userid
	 */
	public void setUserId(String userid) {
		SystemHelper.getInstance().setUserId(userid);
	}

	/**
	 * 
	 * 			记录一条无网络阻塞事件，立刻发送
	 * @param name
	 * @param value
	 */
	public void traceEvent(final String name, final HashMap<String, String> value) {
		// Without a successful init the event is dropped silently; otherwise it is queued with the
		// REALTIME policy and SystemHelper's user id, or an empty user id if
		// SystemHelper.getInstance returned null.
		if (sInited) {
			final SystemHelper systemHelper = SystemHelper.getInstance();
			if (null != systemHelper) {
				mEventDispatcher.dispatchEvent(
						new Event(
							StatDefine.ReportPolicy.TYPE_REALTIME, 
							name, 
							value, 
							systemHelper.getUserid()));
			} else {
				mEventDispatcher.dispatchEvent(
						new Event(
							StatDefine.ReportPolicy.TYPE_REALTIME, 
							name, 
							value, 
							""));
			}
		}
	}
	
	/**
	 * 
	 * 			记录一条无网络阻塞事件，自定义发送策略.
	 * <p/>
	 * 			本来可以利用多个参数构造一个Event对象来直接在接口类中调用本类的该方法，由于不希望将
	 * 	Event和数据库的存取类放开给调用者，因此这里封装一下接口类XLStat的服务调用接口，使得接口类和本类
	 * 	解耦。
	 * 
	 * @param policy
	 * @param name
	 * @param value
	 */
	public void traceEvent(final int policy, final String name, final HashMap<String, String> value) {
		// Works like the REALTIME overload but the caller picks the policy; the value is not
		// checked against ReportPolicy.contains here.
		if (sInited) {
			final SystemHelper systemHelper = SystemHelper.getInstance();
			Event event;
			if (null != systemHelper) {
				event = new Event(policy, name, value, systemHelper.getUserid());
			} else {
				event = new Event(policy, name, value, "");
			}
			mEventDispatcher.dispatchEvent(event);
		}
	}
	
	/**
	 * 
	 * 			发送SystemInfo的事件包，并注册下一次发送的定时器
	 * 
	 */
	public void sendSystemInfo() {
		StatLog.d(TAG, "sendSystemInfo");
		// 初始化一个默认起始状态为未发送
		mDataSender.resetSystemInfoSendState();
		mDataSender.doSendSystemInfo();
		final long nextTime = getNextSystemInfoReportTime();
		registerSystemInfoReportAlarm(nextTime);
	}
	
	/**
	 * 
	 * @return	long 下次定时发送的时间（毫秒时间戳）
	 */
	private long getNextSystemInfoReportTime() {
		// 次日0点后数分钟内发送数据（分钟取当前分钟数对10取余）
		final Calendar scheduledTime = Calendar.getInstance();
		// Example: called at 15:37:20, the date moves to the next day, minute 37 gives 37 % 10 = 7
		// and the hour becomes 0, so the result is 00:07:20 the next day; seconds and milliseconds
		// are kept from now.
		scheduledTime.add(Calendar.DATE, 1);
		final int curMinute = scheduledTime.get(Calendar.MINUTE);
		scheduledTime.set(Calendar.HOUR_OF_DAY, 0);//24小时
		scheduledTime.set(Calendar.MINUTE, (curMinute % 10));
		return scheduledTime.getTimeInMillis();
	}
	
	/**
	 * 
	 * 			注册一个发送SystemInfo的定时器，每天一次.
	 * <p/>
	 * 				当发送完SystemInfo时，此时会注册一个定时器，在一天后发送
	 * 			当收到该广播且需要发送数据时，依然会注册一个定时器进行下一次发送，保证下次的数据发送
	 * 
	 */
	private void registerSystemInfoReportAlarm(final long nextTime) {
		if (null != mContext) {
			StatLog.d(TAG, "registerSystemInfoReportAlarm, nextTime=" + nextTime + ", comp=" + System.currentTimeMillis());
			Intent alarmIntent = new Intent();
			alarmIntent.setAction(INTENT_ACTIONS_SEND_SYSTEMINFO);
			PendingIntent systemInfoSender =
					PendingIntent.getBroadcast(mContext, 0, alarmIntent, PendingIntent.FLAG_CANCEL_CURRENT);
			AlarmManager am = (AlarmManager)mContext.getSystemService(Context.ALARM_SERVICE);
			StatLog.d(TAG, "SystemInfo alarm is scheduled at " + nextTime);
			// RTC does not wake the device, so the broadcast arrives when the device is next awake
			// at or after nextTime.
			am.set(AlarmManager.RTC, nextTime, systemInfoSender);
		}
	}
	
	/**
	 * 
	 * 		注销PendingIntent
	 */
	private void unRegisterSystemInfoReportAlarm() {
		if (null != mContext) {
			Intent alarmIntent = new Intent();
			alarmIntent.setAction(INTENT_ACTIONS_SEND_SYSTEMINFO);
			PendingIntent systemInfoSender =
					PendingIntent.getBroadcast(mContext, 0, alarmIntent, PendingIntent.FLAG_NO_CREATE);
			AlarmManager am = (AlarmManager)mContext.getSystemService(Context.ALARM_SERVICE);
			am.cancel(systemInfoSender);
		}
	}
	
	/**
	 * 
	 * 			注册联网广播接收器
	 * 		当网络状态发生改变时（WIFI或3G）通知数据发送器。
	 * <p/>
	 * 			当前除了CONNECTIVITY_CHANGE事件外，还接收SEND_SYSTEMINFO闹钟消息，用于发送系统信息
	 */
	private void registerBroadcastReceiver() {
		// mReceiverRegistered prevents a second registration; the filter and receiver objects are
		// created once and reused across later inits.
		if (!mReceiverRegistered && null != mContext) {
			StatLog.d(TAG, "registerNetworkReceiver");
			
			if (null == mFilter) {
				mFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
				mFilter.addAction(INTENT_ACTIONS_SEND_SYSTEMINFO);
			}
			
			if (null == mNetChangeReceiver) {
				mNetChangeReceiver = new BroadcastReceiver() {
					@Override
					public void onReceive(Context context, Intent intent) {
						StatLog.d(TAG, "onReceive:getAction=" + intent.getAction());
						try {
							// Both actions come through one receiver: a connectivity change pushes
							// the fresh net type to the sender, and the alarm action sends system
							// info, which schedules the next alarm. Exceptions are logged so they
							// do not escape onReceive.
							if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
								final int type = getNetType();
								mDataSender.notifyNetTypeChange(type);
							} else if (INTENT_ACTIONS_SEND_SYSTEMINFO.equals(intent.getAction())) {
								sendSystemInfo();
							}
						} catch (final Exception exception) {
							Log.e(TAG, "Failed to handle the action " + intent.getAction(), exception);
						}
					}
				};
			}
			
			final Intent res = mContext.registerReceiver(mNetChangeReceiver, mFilter);
			
			mReceiverRegistered = true;
			StatLog.d(TAG, "ReceiverRegistered=" + res);
		}
	}
	
	/**
	 * 
	 * 		当不需要再使用SDK时，注销Connectivity广播接收器
	 */
	private void unregisterNetworkReceiver() {
		if (null != mContext) {
			// Only unregisters when the flag says the receiver was registered; callers reset
			// mReceiverRegistered themselves afterwards.
			if (mReceiverRegistered && mNetChangeReceiver != null) {
				mContext.unregisterReceiver(mNetChangeReceiver);
			}
		}
	}

	/**
	 * 
	 * 		获取当前网络类型.
	 * <p/>
	 * 			Wifi优先于3G，这里与网络连通性无关，采用只要WIFI或MOBILE的开关打开，只要当前连接实现，
	 * 	就进行实时或wifiOnly事件的发送，如果当前无连接，则无法进行事件发送（违背影响用户流量的主旨）
	 * 
	 * @return int 网络类型 
	 * 					NetType.TYPE_NONE 		无网络
	 * 					NetType.TYPE_MOBILE		Mobile网络
	 * 					NetType.TYPE_WIFI		Wifi网络
	 */
	private int getNetType() {
		int ret = StatDefine.NetType.TYPE_NONE;
		try {
			if (null != mContext) {
				ConnectivityManager connMgr = (ConnectivityManager) 
						mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
				// getNetworkInfo can return null for a type the device lacks. That type is then
				// treated as not connected.
				final NetworkInfo wifiInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
				final NetworkInfo mobileInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
				NetworkInfo.State wifiState = null != wifiInfo ? wifiInfo.getState() : null;  
				NetworkInfo.State mobileState = null != mobileInfo ? mobileInfo.getState() : null; 
				// Wi-Fi wins when both are connected; any state other than CONNECTED, or null info
				// for both, leaves TYPE_NONE. Example: Wi-Fi DISCONNECTED and mobile CONNECTED
				// gives TYPE_MOBILE.
				if (wifiState != null || mobileState != null) { 
					if (NetworkInfo.State.CONNECTED == wifiState) { 
						ret = StatDefine.NetType.TYPE_WIFI; 
					} else if (NetworkInfo.State.CONNECTED == mobileState) { 
						ret = StatDefine.NetType.TYPE_MOBILE; 
					}
				}
			}
		} catch (Exception exception) {
			// Any exception during the lookup leaves TYPE_NONE as the result.
			exception.printStackTrace();
		}
		return ret;
	}
}
