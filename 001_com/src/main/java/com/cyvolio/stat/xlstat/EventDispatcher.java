/*
 * Queues events from any thread and hands them to a worker thread with its own Looper, which
 * writes each event to the database and then asks the DataSender to send according to the event's
 * report policy. Callers add through dispatchEvent; addEventInQueue appends under mQueueLock and
 * posts a message, and EventHandler swaps the whole list out under the same lock before processing
 * it. onStartUp must run before any event can be processed, and onShutdown quits that looper.
 */
package com.cyvolio.stat.xlstat;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cyvolio.stat.database.DBManager;

import java.util.ArrayList;

/**
 * 
 * 	
 * 		事件发送调度器，主要负责数据入库，以及通知数据提交模块启动.
 * 
 *
 */
public final class EventDispatcher {
	private static final String TAG = "wlxlstat.EventDispatcher";
	
	// 指向事件发送器的引用
	private final DataSender mDataSender;
	
	// 同步锁
	private final Object mQueueLock = new Object();
	
	// 事件队列
	private ArrayList<Object> mQueue = new ArrayList<Object>();
	
	// 用于响应队列信息改变
	private EventHandler mHandler;
	
	// wifi only的事件计数
	private int mWifiOnlyEventCount = 0;
	
	// 实时上传的事件计数
	private int mRealTimeEventCount = 0;
	
	/**
	 * 
	 * @param sender		事件发送器
	 */
	public EventDispatcher(final DataSender sender) {
		mDataSender = sender;
	}
	
	/**
	 * 
	 * 			启动内部线程，启动内容包括：
	 * 				1、准备looper;
	 * 				2、设置自身为当前looper的handler;
	 * 				3、进入消息响应循环;
	 */
	public void onStartUp() {
		StatLog.d(TAG, "onStartUp");
		new Thread("wlxlstat.Thread." + "EventDispatcher" ) {
			public void run() {
				Looper.prepare();					// 准备looper
				// mHandler stays null until this line runs on the new thread; events added before
				// then are queued but no message is posted, so they wait until the next add posts
				// one.
				mHandler = new EventHandler();		// 设置mHandler为innerHandler
				Looper.loop();						// 进入消息循环
			}
		}.start();
	}
	
	/**
	 * 
	 * 			内部线程主动关闭
	 */
	public void onShutdown() {
		StatLog.d(TAG, "onShutdown");
		if (null != mHandler) {
			mHandler.getLooper().quit();			// EventDispatchQuit
		}
	}
	
	/**
	 * 
	 * 						事件入库，并通知事件发送器进行数据提交
	 * @param event			待处理的事件
	 * @return boolean
	 */
	private boolean handleEvent(final Event event) {
		// The event is stored first; a null sender only skips the notification, and the event
		// still reaches the database.
		final int type = event.getEventReportPolicy();
		// 数据入库DB
		DBManager.getInsatnce().add(event);
		// 通知发送模块
		if (null != mDataSender) {
			mDataSender.doSendEvent(type);
		}
		return false;
	}
	
	/**
	 * 
	 * 						事件放入队列
	 * @param event			待放入队列的事件
	 * @return boolean
	 */
	private boolean addEventInQueue(final Event event) {
		StatLog.d(TAG, "addEventInQueue:" + event);
		synchronized (mQueueLock) {
			mQueue.add(event);
			// count event
			int type = event.getEventReportPolicy();
			if (StatDefine.ReportPolicy.TYPE_REALTIME == type) {
				// These counters only feed the log line below; nothing in this class resets or
				// reads them otherwise.
				mRealTimeEventCount++;
			} else if (StatDefine.ReportPolicy.TYPE_WIFIONLY == type) {
				mWifiOnlyEventCount++;
			}
			StatLog.count(TAG, "EventCount: " + "realTime=" + mRealTimeEventCount + ", wifiOnly=" + mWifiOnlyEventCount);
			if (mQueue.size() > 0 && null != mHandler) {
				mHandler.sendEmptyMessage(1);
			}
			return true;
		}
	}
	
	/**
	 * 
	 * 						分发事件，放入队列后由内部线程入库并通知发送模块尝试发送
	 * @param event			待分发的事件
	 * @return boolean
	 */
	public boolean dispatchEvent(final Event event) {
		if (null != event) {
			// Only a null event or a name equal to the empty string is rejected with false; a null
			// name is not checked here.
			if (!"".equals(event.getEventName())) {
				return addEventInQueue(event);
			}
		}
		return false;
	}
	
	/**
	 * 
	 * 			Synchronous event handling.
	 * 			<p/>
	 * 	本类通过该handler来响应实时事件的处理直接指定到该Handler所属线程，这里为内部线程
	 */
	@SuppressLint("HandlerLeak")
	private class EventHandler extends Handler {
		@Override
        public void handleMessage(Message msg) {
			ArrayList<Object> curQueue = null;
			synchronized (mQueueLock) {
				// Swapping in a fresh list holds the lock only for the swap, so database writes
				// run without blocking callers of addEventInQueue. One message drains every queued
				// event, so later messages may find an empty list.
				curQueue = mQueue;
				mQueue = new ArrayList<Object>();
			}
			for (Object msgObj : curQueue) {
				if (msgObj instanceof Event) {
					handleEvent((Event) msgObj);
				}
			}
        }
	}
}
