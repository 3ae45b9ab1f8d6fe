/*
 * Lazily created singleton holding the state of a multi-screen link with a PC: a socket, the last
 * received ExpandInfo, a map of open channels and a context. A Handler is made together with the
 * instance. startExpandThread runs an ExpandWorker given this instance on a new thread. The other
 * members are plain setters and getters, so each getter returns null until its setter has run.
 */
package com.cyvolio.downloadprovider.frame.expand;

import android.content.Context;
import android.os.Handler;

import com.cyvolio.downloadprovider.frame.expand.util.ClientSocket;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.Socket;
import java.util.Map;

/**
 * 
 * 多屏互动功能定义的类
 */
public class Expand {

	/**
	 * 同步移动到电脑端
	 */

	public static final int SYNC_TYPE_MOBILE_TO_PC = 1;
	/**
	 * 同步电脑到移动端
	 */
	public static final int SYNC_TYPE_PC_TO_MOBILE = 0;
	/**
	 * 发送连接设备的信息
	 */
	public static final int SEND_DEVICE_DATA = 0;
	/**
	 * 发送同步消息
	 */
	public static final int SEND_SYNC_DATA = 1;
	public static final String TAG = Expand.class.getSimpleName();
	/**
	 * 连接服务器的socket
	 */
	public static ClientSocket mSocket;
	/**
	 * 单例模式
	 */
	private static Expand instance;
	/**
	 * 用于保存获得的数据
	 */
	private ExpandInfo mExpandInfo;
	/**
	 * Client线程执行的任务
	 */
	public static ExpandWorker mThread;
	/**
	 * 存入已建立的通信控制信道映射
	 */
	private Map<Integer, Socket> socketMap;

	/**
	 * socket输出流
	 */

	public DataOutputStream out = null;
	/**
	 * socket输入流
	 */
	public DataInputStream getMessageStream = null;
	/**
	 * 上下文
	 */
	Context mContext;

	Handler handler = new ExpandHandler(this);

	private Expand() {

	}

	public static Expand getInstance() {
		// Created on the first call; every later call returns the same object.
		if (instance == null) {
			instance = new Expand();
		}
		return instance;
	}

	/**
	 * get该类保存的同步信息
	 */
	public ExpandInfo getExpandInfo() {
		return mExpandInfo;
	}

	/**
	 * get存入已建立的通信控制信道映射
	 */
	public Map<Integer, Socket> getMap() {
		return socketMap;
	}

	/**
	 * get上下文
	 */
	public Context getmContext() {
		return mContext;
	}

	/**
	 * set该类保存的同步信息
	 */

	public synchronized void setExpandInfo(ExpandInfo mExpandInfo) {
		this.mExpandInfo = mExpandInfo;
	}

	/**
	 * 设置存入已建立的通信控制信道映射
	 * 
	 * @param map
	 */
	public void setMap(Map<Integer, Socket> map) {
		this.socketMap = map;
	}

	/**
	 * set上下文
	 * 
	 * @param mContext
	 */
	public void setmContext(Context mContext) {
		this.mContext = mContext;
	}

	/**
	 * 启动线程
	 */

	public void startExpandThread() {
		// One worker is kept in a static field and reused; each call starts another Thread running
		// that same worker.
		if (mThread == null) {
			mThread = new ExpandWorker(Expand.this);
		}
		new Thread(mThread).start();
	}

}
