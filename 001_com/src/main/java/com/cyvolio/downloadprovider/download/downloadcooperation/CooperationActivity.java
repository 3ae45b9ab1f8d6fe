/*
 * Shows a cooperation confirm dialog from an activity that extends ThunderTask, driven by static
 * fields that a caller fills before starting it, and downloads or opens the cooperation APK.
 * launch stores the prompt and scene 17 in static fields and starts the activity with the display
 * strings as extras. onCreate reads those statics, builds one of two ConfirmDialogs and reports
 * the display to CooperationStats. It then resets all three statics, so a later start does not
 * show the same prompt again. openOrDownload opens the installer for a finished download task and
 * otherwise falls back to startDownload, which creates a new task through TaskStarter and the
 * inherited createLocalTaskWithAdditionInfo.
 */
package com.cyvolio.downloadprovider.download.downloadcooperation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.cyvolio.common.androidutil.XLFileProvider;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.commonview.dialog.ConfirmDialog;
import com.cyvolio.downloadprovider.cooperation.CooperationRepository;
import com.cyvolio.downloadprovider.cooperation.CooperationUtils;
import com.cyvolio.downloadprovider.cooperation.data.CooperationInfo;
import com.cyvolio.downloadprovider.cooperation.data.CooperationPrompt;
import com.cyvolio.downloadprovider.cooperation.report.CooperationStats;
import com.cyvolio.downloadprovider.model.LocalTaskParams;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.service.DownloadService;
import com.cyvolio.downloadprovider.service.DownloadUrlHelper;
import com.cyvolio.downloadprovider.service.TaskInfo;
import com.cyvolio.downloadprovider.service.downloads.starter.TaskStarter;
import com.cyvolio.downloadprovider.service.downloads.task.TaskCreateParams;
import com.cyvolio.downloadprovider.task.ThunderTask;

import java.io.File;

public class CooperationActivity extends ThunderTask {
	/**
	 * Passed from launch to the next onCreate through static state, so only one prompt can be
	 * pending at a time; a second launch before onCreate overwrites the first.
	 */
	static CooperationPrompt pendingPrompt;
	static int pendingScene;
	/**
	 * When non-null this takes precedence over pendingPrompt in onCreate; launch does not set it.
	 */
	static CooperationInfo pendingInfo;
	ConfirmDialog stationDialog;
	ConfirmDialog locationDialog;

	/**
	 * FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity, such as the application,
	 * start this screen. The prompt supplies the dialog text, and scene 17 is later used to look
	 * up the CooperationInfo.
	 */
	public static void launch(Context context, CooperationPrompt prompt, String displayStation, String displayLocation) {
		pendingPrompt = prompt;
		pendingScene = 17;

		Intent intent = new Intent();
		intent.setClass(context, CooperationActivity.class);
		intent.putExtra("app_display_station", displayStation);
		intent.putExtra("app_display_location", displayLocation);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (pendingInfo != null) {
			CooperationInfo info = pendingInfo;

			// Any earlier dialog held in this field is dismissed and dropped before a new one
			// replaces it.
			if (locationDialog != null) {
				if (locationDialog.isShowing()) {
					locationDialog.dismiss();
				}

				locationDialog = null;
			}

			String displayLocation = getIntent().getStringExtra("app_display_location");
			locationDialog = new ConfirmDialog(this);
			locationDialog.setTitle(info.dialogTitle);
			locationDialog.setContent(info.dialogContent);
			locationDialog.setLeftButtonText("取消");
			locationDialog.setRightButtonText("确认");

			PositiveClickListener confirmListener = new PositiveClickListener(this, displayLocation, info);
			NegativeClickListener cancelListener = new NegativeClickListener(this, displayLocation, info);

			locationDialog.setLeftClickListener(cancelListener);
			locationDialog.setRightClickListener(confirmListener);
			locationDialog.setOnDismissListener(new ActivityDismissTask(this));
			locationDialog.show();

			if (info != null) {
				CooperationStats.reportDisplay(displayLocation, info.cooperationId);
			}

			// Reset after the dialog is shown, so a recreation of the activity finds nothing
			// pending and shows no dialog.
			pendingPrompt = null;
			pendingScene = 0;
			pendingInfo = null;
		}

		else if (pendingPrompt != null) {
			CooperationPrompt prompt = pendingPrompt;
			// If the repository has no info for the scene, no dialog is shown, but the prompt is
			// still cleared below.
			CooperationInfo info = CooperationRepository.getInstance().getInfo(pendingScene);

			if (info != null) {
				if (stationDialog != null) {
					if (stationDialog.isShowing()) {
						stationDialog.dismiss();
					}

					stationDialog = null;
				}

				String displayStation = getIntent().getStringExtra("app_display_station");

				String displayLocation = getIntent().getStringExtra("app_display_location");

				stationDialog = new ConfirmDialog(this);
				stationDialog.setTitle(prompt.title);
				stationDialog.setContent(prompt.content);
				stationDialog.setLeftButtonText(prompt.leftButtonText);
				stationDialog.setRightButtonText(prompt.rightButtonText);

				CooperationCancelListener cancelListener = new CooperationCancelListener(this, displayStation, info);
				CooperationConfirmListener confirmListener = new CooperationConfirmListener(this, displayStation, info, displayLocation);

				stationDialog.setOnDismissListener(new ActivityDismissListener(this));
				stationDialog.setLeftClickListener(cancelListener);
				stationDialog.setRightClickListener(confirmListener);
				stationDialog.show();

				CooperationStats.reportScene(displayStation);
				CooperationStats.reportDisplayWithType(displayLocation, info.cooperationId, info.cooperationType);
			}
			// The pending prompt is cleared whether or not a dialog was shown.
			pendingPrompt = null;
			pendingScene = 0;
			pendingInfo = null;
		}
	}

	/**
	 * The download task is looked up by the cooperation URL, and -1 means there is no task. The
	 * installer opens only if the task exists, its local file exists and mDownloadedSize equals
	 * mFileSize: 5,000,000 of 5,000,000 bytes opens it, while 4,999,000 of 5,000,000 goes to
	 * startDownload.
	 */
	final void openOrDownload(Context context, CooperationInfo info) {
		long taskId = DownloadTaskManager.getTaskIdByUrl(info.downloadUrl);

		if (taskId != -1) {
			TaskInfo task = DownloadTaskManager.getTaskInfo(taskId);

			if (task == null || task.getLocalFileName() == null || !new File(task.getLocalFileName()).exists() || task.mDownloadedSize != task.mFileSize) {
				startDownload(info);
			} else {
				String filePath = task.getLocalFileName();
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_GRANT_READ_URI_PERMISSION);
				Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? XLFileProvider.getUriFromPath(context, filePath) : Uri.fromFile(new File(filePath));
				intent.setDataAndType(uri, "application/vnd.android.package-archive");
				context.startActivity(intent);
			}
		} else { // not found
			startDownload(info);

		}
	}

	/**
	 * An APK already at the external storage root as <apkName>.apk is opened instead of
	 * downloaded. With no running DownloadService the method returns and nothing is started.
	 */
	private void startDownload(CooperationInfo info) {
		DownloadCooperationControl control = DownloadCooperationControl.getInstance();
		if (DownloadCooperationControl.isApkDownloaded(info.apkName)) {
			DownloadCooperationControl.openDownloadedApk(BrothersApplication.getApplicationInstance(), info.apkName);
		} else {
			if (DownloadService.getService() == null) {
				return;
			}

			TaskCreateParams task = new TaskCreateParams();
			// A blank downloadTitle falls back to appName: downloadTitle "" with appName "Foo"
			// gives the task name "Foo".
			task.taskName = TextUtils.isEmpty(info.downloadTitle) ? info.appName : info.downloadTitle;
			task.fileName = info.apkName;
			task.autoStart = true;
			String url = info.downloadUrl;

			LocalTaskParams localParams = new LocalTaskParams(17, url, null);

			// The URL passed to TaskStarter is built from appKey and tagged with cooperationId,
			// while the local task below is created with the plain downloadUrl.
			String xlDownloadUrl = CooperationUtils.buildUrl(info.appKey);
			localParams.downloadUrl = DownloadUrlHelper.toDownloadUrl(xlDownloadUrl, info.cooperationId);
			TaskStarter.startTask(localParams.downloadUrl);

			// Marks on the shared control singleton that a local task is being created.
			control.localTaskPending = true;

			createLocalTaskWithAdditionInfo(url, "", 0L, null, null, 0, localParams, null, task);
		}
	}

	@Override
	public void finish() {
		super.finish();
		// Zero enter and exit animations make the activity close without a transition.
		this.overridePendingTransition(0, 0);
	}
}
