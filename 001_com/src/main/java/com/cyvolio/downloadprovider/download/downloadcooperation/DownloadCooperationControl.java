/*
 * Holds, in one lazily created instance, the state for cooperation APK downloads and for the
 * dialog shown in OOM cases, plus static helpers that find, open and start those downloads. Files
 * are looked up at the root of external storage as <apkName>.apk, and every helper that builds
 * such a path first checks with isInsideFolder that it resolves inside that root.
 * downloadApkInBackground either starts a CooperationFileTask thread at once on Wi-Fi or queues
 * the info through waitForWifi, which registers NetworkReceiver. On Wi-Fi the receiver hands
 * queued work to NetworkTaskRunnable, and on mobile data or with no network it cancels running
 * file tasks. getCooperationState and startCooperationTask let callers report and start a
 * cooperation download without the activity.
 */
package com.cyvolio.downloadprovider.download.downloadcooperation;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.cyvolio.common.androidutil.XLFileProvider;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.broadcast.BaseBroadcastReceiver;
import com.cyvolio.downloadprovider.commonview.dialog.ConfirmDialog;
import com.cyvolio.downloadprovider.cooperation.CooperationRepository;
import com.cyvolio.downloadprovider.cooperation.CooperationUtils;
import com.cyvolio.downloadprovider.cooperation.data.CooperationInfo;
import com.cyvolio.downloadprovider.cooperation.data.CooperationPrompt;
import com.cyvolio.downloadprovider.cooperation.report.CooperationStats;
import com.cyvolio.downloadprovider.download.downloadcooperation.task.CooperationFileTask;
import com.cyvolio.downloadprovider.model.LocalTaskParams;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.service.DownloadService;
import com.cyvolio.downloadprovider.service.DownloadUrlHelper;
import com.cyvolio.downloadprovider.service.TaskInfo;
import com.cyvolio.downloadprovider.service.downloads.starter.TaskStarter;
import com.cyvolio.downloadprovider.service.downloads.task.TaskCreateParams;
import com.cyvolio.downloadprovider.task.ThunderTask;
import com.cyvolio.downloadprovidercommon.concurrent.TaskExecutor;
import com.cyvolio.xllib.network.NetworkUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class DownloadCooperationControl {
	/**
	 * Shared by the activity and the receiver; CooperationActivity sets localTaskPending on it.
	 */
	private static DownloadCooperationControl instance;
	public boolean autoDownloadEnabled;
	public boolean wifiOnlyMode;
	public boolean hasPendingDownload;
	/**
	 * Registered only by waitForWifi, at the moment pendingCooperations is first created.
	 */
	public NetworkReceiver networkReceiver = new DownloadCooperationControl.NetworkReceiver();
	/**
	 * Set true once the OOM dialog has been shown; showOomDialog never resets it.
	 */
	public boolean oomDialogShown;
	public boolean oomDialogShowing;
	ConfirmDialog oomDialog;
	/**
	 * Set true by startCooperationTask and by CooperationActivity just before a local task is
	 * created.
	 */
	public boolean localTaskPending;
	public boolean taskRunning;
	public ConfirmDialog promptDialog;
	/**
	 * Null until the first waitForWifi call; that call also registers networkReceiver, so null
	 * means the receiver is not registered yet.
	 */
	public List<CooperationInfo> pendingCooperations;
	/**
	 * Background file tasks started on Wi-Fi; NetworkReceiver cancels and clears all of them when
	 * Wi-Fi is lost.
	 */
	public List<CooperationFileTask> pendingFileTasks = new ArrayList<>();

	private DownloadCooperationControl() {
	}

	/**
	 * Creates the instance on the first call; later calls return the same one.
	 */
	public static DownloadCooperationControl getInstance() {
		if (instance == null) {
			instance = new DownloadCooperationControl();
		}

		return instance;
	}

	/**
	 * Replaces any OOM dialog already held. The FromType picks the prompt id: PLAY 1001, BXBB
	 * 1002, CLICK 1005. If the repository returns no prompt for that id, nothing is shown and
	 * oomDialogShown keeps its value.
	 */
	public final void showOomDialog(Context context, FromType type) {
		if (this.oomDialog != null) {
			if (this.oomDialog.isShowing()) {
				this.oomDialog.dismiss();
			}

			this.oomDialog = null;
		}

		CooperationPrompt prompt = null;
		if (type == FromType.PLAY) {
			prompt = CooperationRepository.getInstance().getPrompt(1001);

		} else if (type == FromType.BXBB) {
			prompt = CooperationRepository.getInstance().getPrompt(1002);

		} else if (type == FromType.CLICK) {
			prompt = CooperationRepository.getInstance().getPrompt(1005);
		}

		if (prompt != null) {
			this.oomDialog = new ConfirmDialog(context);
			this.oomDialog.setTitle(prompt.title);
			this.oomDialog.setContent(prompt.content);
			this.oomDialog.setLeftButtonText(prompt.leftButtonText);
			this.oomDialog.setRightButtonText(prompt.rightButtonText);

			OomDismissListener dismissListener = new OomDismissListener(this);
			OomClickListener clickListener = new OomClickListener(this, type, context);
			this.oomDialog.setLeftClickListener(dismissListener);
			this.oomDialog.setRightClickListener(clickListener);

			// Reports which OOM scene produced the dialog before it is shown.
			switch (type) {
				case PLAY: {
					CooperationStats.reportScene("SCENE_OOM_EXCEPT_PLAYER");
					break;
				}
				case CLICK: {
					CooperationStats.reportScene("SCENE_OOM_DL_CONTINUE_DL");
					break;
				}
				case BXBB: {
					CooperationStats.reportScene("SCENE_OOM_OPEN_AS_DOWNLOADING");
					break;
				}
			}

			this.oomDialog.show();
			this.oomDialogShown = true;
		}
	}

	public final class NetworkReceiver extends BaseBroadcastReceiver {
		private NetworkReceiver() {
		}

		@Override
		public final void onBroadcastReceived(Context context, Intent intent) {
			DownloadCooperationControl control = DownloadCooperationControl.this;
			// Does nothing while no cooperation is waiting in pendingCooperations, so connectivity
			// changes are otherwise ignored.
			if (control.pendingCooperations != null && control.pendingCooperations.size() != 0) {
				if (NetworkUtils.isNetworkAvailable(context)) {
					if (NetworkUtils.isWifi(context)) {
						// Queued work is handed to NetworkTaskRunnable on TaskExecutor rather than
						// run on the broadcast thread.
						TaskExecutor.execute(new NetworkTaskRunnable(control));
					} else if (NetworkUtils.isMobile(context) && control.pendingFileTasks != null && (control.pendingFileTasks.size() > 0)) {
						for (int i = 0; i < control.pendingFileTasks.size(); i++) {
							control.pendingFileTasks.get(i).cancel();
						}
						control.pendingFileTasks.clear();
					}
				} else {
					// With no network, running file tasks are likewise cancelled and the list is
					// cleared.
					if (control.pendingFileTasks != null && (control.pendingFileTasks.size() > 0)) {

						for (int i = 0; i < control.pendingFileTasks.size(); i++) {
							control.pendingFileTasks.get(i).cancel();
						}
						control.pendingFileTasks.clear();
					}
				}
			}
		}
	}

	/**
	 * -1 means there is no task for the URL. A task counts as complete only with task info, a
	 * non-null mFilePath that exists on disk, and mDownloadedSize equal to mFileSize.
	 */
	private static boolean isTaskComplete(long taskId) {
		if (taskId != -1) {
			TaskInfo info = DownloadTaskManager.getTaskInfo(taskId);

			return !(info == null || info.mFilePath == null || !new File(info.mFilePath).exists() || info.mDownloadedSize != info.mFileSize);
		}

		return false;
	}

	/**
	 * Returns "1" when the download task is complete or <apkName>.apk already exists at the
	 * storage root, otherwise "0". A null info, or an empty downloadUrl or apkName, always gives
	 * "0".
	 */
	public static String getCooperationState(CooperationInfo info) {
		String downloadStatus = "0";
		if (info != null && !TextUtils.isEmpty(info.downloadUrl) && !TextUtils.isEmpty(info.apkName)) {
			String url = info.downloadUrl;

			long taskId = DownloadTaskManager.getTaskIdByUrl(url);

			if (isTaskComplete(taskId)) {
				downloadStatus = "1";
			} else if (DownloadCooperationControl.isApkDownloaded(info.apkName)) {
				downloadStatus = "1";

			}
		}

		return downloadStatus;
	}

	public static void startCooperationTask(Context context, CooperationInfo info) {
		// The returned instance is not used; the call only makes sure the singleton exists.
		getInstance();
		if (DownloadCooperationControl.isApkDownloaded(info.apkName)) {
			DownloadCooperationControl.openDownloadedApk(BrothersApplication.getApplicationInstance(), info.apkName);
		} else {
			// Without a running DownloadService nothing is started and no error is reported.
			if (DownloadService.getService() == null) {
				return;
			}

			TaskCreateParams task = new TaskCreateParams();
			task.taskName = TextUtils.isEmpty(info.downloadTitle) ? info.appName : info.downloadTitle;
			task.fileName = info.apkName;
			task.autoStart = true;
			String url = info.downloadUrl;

			LocalTaskParams localParams = new LocalTaskParams(17, url, null);

			String xlDownloadUrl = CooperationUtils.buildUrl(info.appKey);
			localParams.downloadUrl = DownloadUrlHelper.toDownloadUrl(xlDownloadUrl, info.cooperationId);
			TaskStarter.startTask(localParams.downloadUrl);

			try {
				// The local task is created only when the context is a ThunderTask. For
				// any other context only TaskStarter.startTask runs.
				if (context instanceof ThunderTask) {
					DownloadCooperationControl control = DownloadCooperationControl.getInstance();
					control.localTaskPending = true;

					((ThunderTask) context).createLocalTaskWithAdditionInfo(url, "", 0L, null, null, 0, localParams, null, task);
				}
			} catch (Exception e) {
				// A failure while creating the local task is printed and swallowed; the
				// TaskStarter call above has already run.
				e.printStackTrace();
			}
		}
	}

	/**
	 * Checks <external storage root>/<fileName>.apk. An empty name or storage not in the "mounted"
	 * state gives false, and so does a name such as "../x" whose canonical path leaves the root.
	 */
	public static boolean isApkDownloaded(String fileName) {
		if (TextUtils.isEmpty(fileName)) {
			return false;
		} else if (Environment.getExternalStorageState().equals("mounted")) {
			String storagePath = Environment.getExternalStorageDirectory() + "/";
			File apkFile = new File(storagePath, fileName + ".apk");
			if (!isInsideFolder(new File(storagePath), apkFile)) {
				return false;
			}
			return apkFile.exists();
		} else {
			return false;
		}
	}

	/**
	 * Does nothing when storage is not mounted or the path leaves the root. Otherwise it starts an
	 * installer view, and on Android N and later the file is passed as a content URI from
	 * XLFileProvider.
	 */
	public static void openDownloadedApk(Context context, String fileName) {
		if (Environment.getExternalStorageState().equals("mounted")) {
			String storagePath = Environment.getExternalStorageDirectory() + "/";
			String filePath = storagePath + fileName + ".apk";
			if (!isInsideFolder(new File(storagePath), new File(filePath))) {
				return;
			}

			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_GRANT_READ_URI_PERMISSION);
			Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? XLFileProvider.getUriFromPath(context, filePath) : Uri.fromFile(new File(filePath));
			intent.setDataAndType(uri, "application/vnd.android.package-archive");
			context.startActivity(intent);
		}
	}

	public final void downloadApkInBackground(CooperationInfo info) {
		// Off Wi-Fi, a missing APK is queued for later; the second check below then fails, so
		// nothing is downloaded now.
		if (!DownloadCooperationControl.isApkDownloaded(info.apkName) && !NetworkUtils.isWifi(BrothersApplication.getApplicationInstance())) {
			waitForWifi(info);
		}
		if (!DownloadCooperationControl.isApkDownloaded(info.apkName) &&
				NetworkUtils.isWifi(BrothersApplication.getApplicationInstance())) {
			if (info != null) {
				String url = info.downloadUrl;
				if (!TextUtils.isEmpty(url)) {
					long taskId = DownloadTaskManager.getTaskIdByUrl(url);

					String storagePath = Environment.getExternalStorageDirectory() + "/";
					File apkFile = new File(storagePath, info.apkName);
					File storageDir = new File(storagePath);
					// Both the bare apkName and apkName.apk must resolve inside the storage root,
					// because either path may be deleted or handed to a file task below.
					if (!isInsideFolder(storageDir, apkFile)
							|| !isInsideFolder(storageDir, new File(storagePath, info.apkName + ".apk"))) {
						return;
					}
					if (taskId != -1) {
						// With a completed task, both files at the root are deleted. A task that
						// exists but is incomplete is left alone.
						if (isTaskComplete(taskId)) {
							apkFile = new File(storagePath, info.apkName + ".apk");
							if (apkFile.exists()) {
								apkFile.delete();
							}

							apkFile = new File(storagePath, info.apkName);
							if (apkFile.exists()) {
								apkFile.delete();
							}
						}
					} else {
						// A new file task is given the bare apkName file and runs on its own
						// thread; it is tracked in pendingFileTasks so NetworkReceiver can cancel
						// it.
						CooperationFileTask fileTask = new CooperationFileTask(info, url, apkFile);
						this.pendingFileTasks.add(fileTask);
						new Thread(fileTask).start();
					}
				}
			}
		}
	}

	/**
	 * Keeps a cooperation that waits for Wi-Fi in pendingCooperations; the network receiver,
	 * registered with the first one, downloads them when Wi-Fi comes (and stops them when it goes).
	 */
	private void waitForWifi(CooperationInfo info) {
		if (pendingCooperations == null) {
			pendingCooperations = new ArrayList<>();
			BrothersApplication.getApplicationInstance().registerReceiver(networkReceiver,
					new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		}
		// List.contains compares with equals, so queueing an equal info twice keeps one entry.
		if (!pendingCooperations.contains(info)) {
			pendingCooperations.add(info);
		}
	}

	/**
	 * Compares canonical paths, which resolve "..", so "<root>/../x.apk" fails. A separator is
	 * appended to the folder first, so a sibling like /data/apps is not counted inside /data/app.
	 * The folder itself is not inside itself, and an IOException counts as outside.
	 */
	private static boolean isInsideFolder(File folder, File file) {
		try {
			String base = folder.getCanonicalPath();
			String path = file.getCanonicalPath();
			String prefix = base.endsWith(File.separator) ? base : base + File.separator;
			return path.startsWith(prefix);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Where the OOM dialog was triggered; in showOomDialog it selects the prompt id and the
	 * reported scene.
	 */
	public enum FromType {
		PLAY,
		BXBB,
		CLICK
	}
}
