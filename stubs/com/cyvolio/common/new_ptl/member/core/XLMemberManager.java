// Stand-in for the member (sign-in) SDK, which is not rebuilt: no user is signed in, no task runs.
package com.cyvolio.common.new_ptl.member.core;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.cyvolio.common.new_ptl.member.XLUserInfo;
import com.cyvolio.common.new_ptl.member.task.XLMemberTask;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class XLMemberManager {
	private static final XLMemberManager sInstance = new XLMemberManager();

	private final Map<Integer, XLMemberTask> mTasks = new ConcurrentHashMap<Integer, XLMemberTask>();
	private final XLUserInfo mUserInfo = new XLUserInfo();
	private Handler mHandler;

	public static XLMemberManager getInstance() {
		return sInstance;
	}

	public void addTask(int taskId, XLMemberTask task) {
		mTasks.put(taskId, task);
	}

	/** The task of that id, or null: this stand-in runs none. */
	public XLMemberTask getTask(int taskId) {
		return mTasks.get(taskId);
	}

	public synchronized Handler getHandler() {
		if (mHandler == null) {
			mHandler = new Handler(Looper.getMainLooper());
		}
		return mHandler;
	}

	public XLUserInfo getUserInfo() {
		return mUserInfo;
	}

	public int getAppId() {
		return 0;
	}

	public String getPackageName() {
		return "";
	}

	public String getDeviceId() {
		return "";
	}

	public String getSdkVersion() {
		return "0";
	}

	public int getSdkVersionCode() {
		return 0;
	}

	public String getNetworkType() {
		return "";
	}

	public String getProviderName() {
		return "";
	}

	public String getClientVersion() {
		return Build.VERSION.RELEASE;
	}
}
