/*
 * Holds a task's URL, cookie, reply Handler and id, plus integer codes for task states (waiting
 * through ready) and two further codes, release and speed update.
 */
package com.cyvolio.downloadprovider.service;

import android.os.Handler;

public class KankanTaskInfo {
	
	public String mUrl;
	public String cookie;
	public Handler mHandler = null;
	public int mTaskId;

	//任务状态
	public static final int WAITING = 0;//等待
	public static final int RUNNING = 1;//正在下载
	public static final int PAUSED = 2;//暂停
	public static final int SUCCESS = 3;//完成
	public static final int FAILED = 4;//失败
	public static final int DELETED = 5;//删除
	public static final int READY = 6;  //就绪
	public static final int RELEASE = 7;
	public static final int UPDATE_SPEED = 8;

}
