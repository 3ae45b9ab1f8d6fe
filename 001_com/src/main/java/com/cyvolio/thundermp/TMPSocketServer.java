/*
 * Serves as a static front for the native socket server in the tmpserver library. initSocketServer
 * resolves native IDs, passes the local device info to init, starts the server and reports the
 * current network state, in that order. The private connectSuccess and connectClose methods are
 * not called from Java here. They adjust a static connection counter and forward to the single
 * listener set by attachConnectSessionChangeEvent. isTmpServerConnected reads that counter.
 */
package com.cyvolio.thundermp;

import android.content.Context;

import com.cyvolio.thundermp.util.AndroidUtil;
import com.cyvolio.thundermp.util.Util;

/**
 * socket服务器类，所有服务器端的操作都通过此类对外提供
 * 
 *
 */
public class TMPSocketServer {

	
	

	static {
		// native的调用名字，提供这个模块的so
		System.loadLibrary("tmpserver");
		// The library loads on the class's first use, so a missing library makes that first call
		// throw UnsatisfiedLinkError. The counter starts at 0.
		mConnectionCount = 0;
	}

	/**
	 * 回调连接监听对象
	 */
	private static ConnListener mListener;
	/**
	 * Incremented on each success and decremented on each close. Any value above zero counts as
	 * connected.
	 */
	private static int mConnectionCount;
	
	/**
	 * 枚举类，保存服务器端的状态
	 * 
	 *
	 */
	public enum TmpServerState {
		SSS_Uninit, SSS_Init, SSS_Starting, SSS_ReadyToRun;

		/**
		 * Maps a native int to the constant with that ordinal: 2 gives SSS_Starting, while -1 or 4
		 * throws IndexOutOfBoundsException. Taking an int keeps it apart from the enum's generated
		 * valueOf(String).
		 */
		public static TmpServerState valueOf(int pState) {
			if (pState < 0 || pState >= TmpServerState.values().length) {
				throw new IndexOutOfBoundsException("Invalid ordinal");
			}
			return TmpServerState.values()[pState];
		}
	}

	/**
	 * 启动事件监听接口，暴露给外部使用
	 * 
	 *
	 */
	public interface ConnListener {
		void connectSuccess(ConnectSession connSession);

		void connectClose(int code);
	}
	
	
	/**
	 * 服务器状态常量
	 * 
	 *
	 */

	public static final int SERVERSTATE_UNINIT = 0;
	/**
	 * These values equal the ordinals of TmpServerState, so the two must be kept in step.
	 */
	public static final int SERVERSTATE_INIT = 1;
	public static final int SERVERSTATE_STARTING = 2;
	public static final int SERVERSTATE_READYTORUN = 3;

	/**
	 * 单例实例对象
	 */
	private static TMPSocketServer mInstance = null;

	/**
	 * 连接到PC成功调用的回调方法
	 * 
	 * @param connSession
	 *            传入的封装连接的对象，包括记录连接的句柄
	 */
	private void connectSuccess(ConnectSession connSession) {
		// The count rises before the listener runs, so isTmpServerConnected already returns true
		// inside the callback; the first success takes the count from 0 to 1.
		mConnectionCount++;
		if (mListener != null) {
			mListener.connectSuccess(connSession);
		}
		
	}

	/**
	 * 已连接的socket断开时调用
	 * 
	 * @param code
	 */

	private void connectClose(int code) {
		// Not clamped: a close without an earlier success takes the count below zero, and
		// isTmpServerConnected then reports false.
		mConnectionCount--;
		if (mListener != null) {
			mListener.connectClose(code);
			
		}
	}

	// /////////////open方法//////////////////////

	/**
	 * 初始化并启动socket服务器，然后通知当前网络状态
	 * 
	 * @return startSocketServer的返回值
	 */
	public static int initSocketServer(AndroidDeviceInfo deviceInfo,
			Context context) {
		initIDs();
		Util.log("XLog", "TMPSocketServer initIDs");
		init(deviceInfo.getmVersion(), AndroidDeviceInfo.getMdevicetype(),
				deviceInfo.getmDeviceID(), deviceInfo.getmKey(),
				deviceInfo.getmFriendName(), deviceInfo.getmBrand(),
				deviceInfo.getmModel(), deviceInfo.getmPort());
		Util.log("XLog", "TMPSocketServer init");
		// The native start result, named port here, is what this method returns.
		int port = startSocketServer();
		Util.log("XLog","TMPSocketServer startSocketServer ret=" + port);
		
		int netstate = AndroidUtil.getNetState(context); 
		int ip = 0;
		// Same rule as NetStateChangeListener: states 0 and 1 look up the IP, and any other state
		// reports ip 0.
		if (netstate==0 || netstate == 1 ) {
			ip = Util.getlocalIpInt(context);
			Util.log("XLog","TMPSocketServer initSocketServer getlocalIPip=" + ip);
		}
		notifyJniNetChange(netstate, ip);
		
		
		return port;
	}

	/**
	 * 关闭TMPSocketServer的实例对象
	 */
	public static void stopServer() {
		stopSocketServer();
	}

	/**
	 * 获取服务器的运行状态
	 * 
	 * @return SSS_Uninit: 未初始化;SSS_Init:已初始化;SSS_Starting:正在启动;SSS_ReadyToRun:可以运行
	 */
	public static TmpServerState getTmpServerState() {
		// A native value outside 0 to 3 makes valueOf throw, and the exception reaches the caller.
		int nativeState = getTmpSerState();
		return TmpServerState.valueOf(nativeState);
	}

	/**
	 * 在连接发生变化的时候进行回调通知
	 * 
	 * @param listener
	 */
	public static void attachConnectSessionChangeEvent(ConnListener listener) {
		// Only one listener is kept, so a later call replaces it. Passing null stops callbacks,
		// because both callback methods check for null.
		mListener = listener;
		Util.log("XLog", "TMPSocketServer connectSuccess=" + mListener);
	}

	/**
	 * 网络状态变化的时候通知服务器端
	 * 
	 * @param state
	 *            , ip
	 */
	public static void notifyJniNetChange(int state, int ip) {
		notifyJniNetState(state, ip);
	}

	// jni...........................

	/**
	 * 断开连接
	 * 
	 * @param conn
	 *            保存连接信息的对象
	 */
	public static int disConnectSession(ConnectSession conn) {
		return disConnSession(conn);
	}

	/**
	 * 判断连接状态
	 * 
	 */
	public static boolean isTmpServerConnected() {
		return mConnectionCount > 0;
	}
	
	/**
	 * 主动去连接电脑
	 * 
	 * @param ip
	 *            电脑的IP
	 * @param port
	 *            电脑的端口
	 */
	public static int phoneConnectToPC(String ip, short port) {
		Util.log("XLog", "TMPSocketServer phoneConnectToPC=");
		// Returns connectToPC's native result unchanged.
		return connectToPC(ip, port);
	}

	// ↓↓↓以下的函数方法全是对应的JNI的函数声明...................................................
	
	/**
	 *  JNI类中的initIDs函数
	 * @return
	 */
	private static native int initIDs();

	/**
	 * JNI类中的init函数，初始化服务器端的信息
	 */
	private static native int init(int version, int deviceType,
			String deviceId, String key, String friendName, String brand,
			String model, short port);

	/**
	 * 启动socket服务器
	 * 
	 * @return
	 */
	private static native int startSocketServer();

	/**
	 * 停止socket服务器
	 * 
	 * @return
	 */
	private static native int stopSocketServer();

	/**
	 * JNI中获得服务器的状态
	 * 
	 * @return 返回服务器状态
	 */
	private static native int getTmpSerState();

	/**
	 * JNI中对网络状态进行通知
	 */
	private static native void notifyJniNetState(int type, int ip);

	/**
	 * JNI的主动连接电脑
	 */
	private static native int connectToPC(String ip, short port);

	/**
	 * JNI的断开连接
	 */
	private static native int disConnSession(ConnectSession conn);
}
