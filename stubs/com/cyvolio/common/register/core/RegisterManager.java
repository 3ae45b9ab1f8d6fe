// Stand-in for the register SDK (sign-up), which is not rebuilt: no registration task runs.
package com.cyvolio.common.register.core;

import com.cyvolio.common.register.task.RegisterTask;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RegisterManager {
	private static final RegisterManager sInstance = new RegisterManager();
	private final Map<Integer, RegisterTask> mTasks = new ConcurrentHashMap<Integer, RegisterTask>();

	public static RegisterManager getInstance() {
		return sInstance;
	}

	public void addTask(int taskId, RegisterTask task) {
		mTasks.put(taskId, task);
	}

	public RegisterTask getTask(int taskId) {
		return mTasks.get(taskId);
	}
}
