/*
 * Base class for activity groups that host embedded child activities. On create it registers a
 * GroupServiceCallback with the application. On resume it records itself as the PC link manager's
 * current activity, and on destroy it clears that entry. Activity results are passed on to the
 * child activity that is currently shown.
 */
package com.cyvolio.downloadprovider.app;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;

import com.cyvolio.downloadprovider.service.DownloadService;
import com.cyvolio.downloadprovider.service.TaskInfo;
import com.cyvolio.downloadprovider.util.LogUtil;
import com.cyvolio.pc.PcLinkManager;

import java.lang.reflect.Method;

public class BaseActivityGroup extends ActivityGroup implements TaskStateListener {

	protected DownloadService downloadService;
	/** The same service under the older groups' name; set just before onTaskManagerReady. */
	protected DownloadService taskManager;
	protected LocalActivityManager localActivityManager;

	protected BrothersApplication getBrothersApplication() {
		return (BrothersApplication) super.getApplication();
	}

	protected void onInitHook() {

	}

	/** The download service is in taskManager: the group may look up its tasks from now on. */
	protected void onTaskManagerReady() {
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Activity activity = getLocalActivityManager().getCurrentActivity();
		if(activity != null){
			// forward the result to the embedded child activity
			try {
				// onActivityResult is protected in Activity, so getDeclaredMethod plus
				// setAccessible is what lets the group call it on the child. Any failure is
				// swallowed, and the group's own handling below still runs.
				Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
				m.setAccessible(true);
				m.invoke(activity, requestCode, resultCode, data);
			} catch (Exception e) {
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int id = getTaskId();
		LogUtil.log("TaskId", this + ":" + id);
		localActivityManager = getLocalActivityManager();
		BrothersApplication mApp = getBrothersApplication();

		mApp.addServiceCallback(new GroupServiceCallback(this));

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// The entry is cleared only if it still points to this group, so an activity resumed later
		// keeps its registration.
		if(PcLinkManager.getInstance().currentActivity == this){
			PcLinkManager.getInstance().currentActivity = null;
		}
	}

	@Override
	public boolean onTaskStateChanged(int i, int j, int k, TaskInfo taskinfo) {
		// Reports false for every state change unless a subclass overrides it.
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		PcLinkManager manager = PcLinkManager.getInstance();
		manager.currentActivity = this;
		manager.onActivityResumed();
	}
}
