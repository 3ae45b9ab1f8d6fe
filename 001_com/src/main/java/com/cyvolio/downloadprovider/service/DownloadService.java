package com.cyvolio.downloadprovider.service;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;

import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.download.engine.task.TaskManager;
import com.cyvolio.downloadprovider.download.engine.task.TaskServiceHolder;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The app's download service: one instance per process, made by start() and dropped by
 * shutdown(). It holds the DownloadEngine that runs the tasks and tells the screens about them
 * through the handlers they register.
 *
 * Messages sent to the registered handlers: MSG_TASK_STATE_CHANGED (arg1 = task id, arg2 = new
 * state, obj = the TaskInfo), MSG_TASK_PROGRESS (same fields, every second while a task runs),
 * MSG_UNSEEN_CHANGED (arg1 = unseen count) and MSG_BT_FILE_LIST (arg1 = task id, obj = the list of
 * BtTaskItemFileInfo).
 */
public class DownloadService {
	public static final int MSG_TASK_STATE_CHANGED = 10001;
	public static final int MSG_TASK_PROGRESS = 10002;
	public static final int MSG_UNSEEN_CHANGED = 10003;
	public static final int MSG_BT_FILE_LIST = 10004;

	/** Told once the service is ready; start() takes one. */
	public interface ServiceCallback extends com.cyvolio.downloadprovider.service.DownloadServiceCallback {
	}

	/** The other form of the ready callback. */
	public interface DownloadServiceCallback {
		void onServiceReady(DownloadService service);
	}

	private static DownloadService sInstance;
	private static boolean sMemberInfoChanged;
	private static boolean sPaying;

	private final Context mContext;
	private final DownloadEngine mEngine;
	private final List<Object> mObservers = new ArrayList<Object>();
	private Handler mHandler;
	private Object mCallback;
	private boolean mNeedShowAccelerateToast;
	private int mUploadSpeedLimit = -1;
	private final Handler mVodQuery;

	private DownloadService(Context context) {
		mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		mEngine = new DownloadEngine(mContext);
		mEngine.startEngine(null, 0);
		// A link's video task that starts running is asked about at the vod server; the answer
		// (257: it can be played while it downloads) is kept in the task for the list's "play".
		DownloadTaskVodHelper.getInstance().registerCanVodListener(new DownloadTaskVodHelper$OnCanVodListener() {
			@Override
			public void onCanVodCallBack(List<DownloadTaskVodHelper$CanVodResult> results) {
				for (DownloadTaskVodHelper$CanVodResult result : results) {
					TaskInfo task = mEngine.getTask(result.mTaskId);
					if (task != null) {
						task.mCanVodFlag = result.mStatus;
						task.mVodFormat = result.mVodFormat;
					}
				}
			}
		});
		mVodQuery = new Handler(android.os.Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == MSG_TASK_STATE_CHANGED && msg.obj instanceof TaskInfo) {
					TaskInfo task = (TaskInfo) msg.obj;
					if (task.mTaskState == TaskInfo.STATE_RUNNING && task.mCanVodFlag == 0
							&& task.mTaskType == DownloadConstants.DownloadType.ETT_URL) {
						task.mCanVodFlag = 256;
						DownloadTaskVodHelper.getInstance().addCanVodTask(task);
					}
				}
			}
		};
		mEngine.addListener(mVodQuery);
	}

	public static DownloadService getInstance() {
		return sInstance;
	}

	public static DownloadService getService() {
		return sInstance;
	}

	/** Makes the service (once) in the given context and tells the callback when it is ready. */
	public static DownloadService start(Context context) {
		synchronized (DownloadService.class) {
			if (sInstance == null) {
				sInstance = new DownloadService(context);
			}
			return sInstance;
		}
	}

	public static void start(com.cyvolio.downloadprovider.service.DownloadServiceCallback callback) {
		final DownloadService service = start(appContext(callback));
		if (callback != null) {
			callback.onDownloadServiceReady(service);
		}
	}

	public static void start(DownloadServiceCallback callback) {
		final DownloadService service = start(appContext(callback));
		if (callback != null) {
			callback.onServiceReady(service);
		}
	}

	private static Context appContext(Object callback) {
		if (callback instanceof Context) {
			return (Context) callback;
		}
		return BrothersApplication.getInstance();
	}

	public static void shutdown() {
		synchronized (DownloadService.class) {
			if (sInstance != null) {
				sInstance.mEngine.stopEngine(null, 0);
				sInstance.mEngine.removeListener(sInstance.mVodQuery);
				sInstance = null;
			}
		}
	}

	public static void setMemberInfoChanged(boolean changed) {
		sMemberInfoChanged = changed;
	}

	public static boolean isMemberInfoChanged() {
		return sMemberInfoChanged;
	}

	public static void setPaying(boolean paying) {
		sPaying = paying;
	}

	public static boolean isPaying() {
		return sPaying;
	}

	/**
	 * After a payment: command 1 with success starts the tasks in the VIP mode. The plain engine
	 * has no VIP channel, so this resumes the waiting tasks.
	 */
	public static void startPayCommand(int command, boolean success) {
		if (sInstance != null && command == 1 && success) {
			sInstance.startAllTasksToVipAccelerateMode();
		}
	}

	public Context getContext() {
		return mContext;
	}

	public DownloadEngine getEngine() {
		return mEngine;
	}

	// ---- creating tasks

	/** An http(s)/ftp link becomes a task in the download folder; returns the task id or -1. */
	public int createDownloadTask(String url, String fileName) {
		return toldCreated(mEngine.createTask(url, fileName, null, null, null));
	}

	public boolean createDownloadTaskByUrl(String url, String fileName, String cookie, boolean isFromLX) {
		return toldCreated(mEngine.createDownloadTaskByUrl(url, fileName, cookie, isFromLX) ? getTaskId(url.trim()) : -1) >= 0;
	}

	public boolean createBtTask(String torrentPath, String name, int[] fileIndexes) {
		boolean created = mEngine.createBtTaskByTorrent(torrentPath, name, null, fileIndexes, false);
		List<TaskInfo> tasks = mEngine.getTasks();
		toldCreated(created ? tasks.get(tasks.size() - 1).mTaskId : -1);
		return created;
	}

	public TorrentSeedInfo[] getTorrentSeedInfo(String torrentPath) {
		return mEngine.getTorrentSeedInfo(torrentPath, 5);
	}

	/** The files of a torrent (the older screens' seed parser). */
	public TorrentSeedInfo[] parseSeedFile(String torrentPath) {
		return getTorrentSeedInfo(torrentPath);
	}

	public TorrentSeedInfo[] getTorrentSeedInfos(String torrentPath) {
		return getTorrentSeedInfo(torrentPath);
	}

	/** The engine and task observer that the BT file list uses. */
	public TaskServiceHolder getTaskServiceHolder() {
		return new TaskServiceHolder(new TaskManager(mEngine), DownloadTaskManager.getInstance().getObserver());
	}

	public String getDownloadPath() {
		return mEngine.getDownloadPath();
	}

	// ---- controlling tasks

	public boolean pauseTask(int taskId) {
		return mEngine.pauseDownloadTask(taskId);
	}

	public boolean resumeTask(int taskId) {
		return mEngine.resumeDownloadTask(taskId);
	}

	public boolean deleteTask(int taskId, boolean deleteFile) {
		return mEngine.deleteDownloadTask(taskId, deleteFile ? 1 : 0, 0);
	}

	/** Starts the task again (going on from the bytes it has). */
	public void restartTask(TaskInfo task) {
		if (task != null) {
			mEngine.resumeDownloadTask(task.mTaskId);
		}
	}

	public void startTasks(List<Integer> taskIds, Handler handler) {
		if (taskIds == null) {
			return;
		}
		for (Integer id : taskIds) {
			if (id != null) {
				mEngine.resumeDownloadTask(id);
			}
		}
		if (handler != null) {
			handler.obtainMessage(MSG_TASK_STATE_CHANGED).sendToTarget();
		}
	}

	/** Pauses every running task; the callback (if a Handler or Runnable) is told afterwards. */
	public void pauseAllDownloadTasks(Object callback) {
		mEngine.pauseAllDownloadTasks();
		if (callback instanceof Handler) {
			((Handler) callback).sendEmptyMessage(0);
		} else if (callback instanceof Runnable) {
			((Runnable) callback).run();
		}
	}

	public void stopAll() {
		mEngine.pauseAllDownloadTasks();
	}

	// The accelerator channels (VIP, offline "lixian") belong to the original servers, which
	// this app does not have; these start the task on the plain channel.
	public void accelerateTask(int taskId, Handler handler) {
		mEngine.resumeDownloadTask(taskId);
	}

	public void accelerateTaskWithLiXian(int taskId, Handler handler) {
		mEngine.resumeDownloadTask(taskId);
	}

	public void startVipAccelerateMode(TaskInfo task) {
		if (task != null) {
			mEngine.resumeDownloadTask(task.mTaskId);
		}
	}

	public void startAllTasksToVipAccelerateMode() {
		for (TaskInfo task : mEngine.getTasks()) {
			if (task.mTaskState == TaskInfo.STATE_WAITING) {
				mEngine.resumeDownloadTask(task.mTaskId);
			}
		}
	}

	public void autoAccelerateAllTaskWithLiXianNoSettingState() {
		startAllTasksToVipAccelerateMode();
	}

	public void setNeedShowAccelerateToast(boolean need) {
		mNeedShowAccelerateToast = need;
	}

	public boolean isNeedShowAccelerateToast() {
		return mNeedShowAccelerateToast;
	}

	/** KB/s, -1 for no limit. The HTTP engine uploads nothing, so the value is only kept. */
	public void setUploadSpeedLimit(int limit) {
		mUploadSpeedLimit = limit;
	}

	public int getUploadSpeedLimit() {
		return mUploadSpeedLimit;
	}

	// ---- reading tasks

	public Map<Integer, TaskInfo> getTaskMap() {
		return mEngine.getTaskMap();
	}

	public List<TaskInfo> getTaskList() {
		return mEngine.getTasks();
	}

	public TaskInfo getTaskInfo(int taskId) {
		return mEngine.getTask(taskId);
	}

	/** The id of the task of this url, or -1. */
	public int getTaskId(String url) {
		if (url == null) {
			return -1;
		}
		for (TaskInfo task : mEngine.getTasks()) {
			if (url.equals(task.mUrl)) {
				return task.mTaskId;
			}
		}
		return -1;
	}

	public List<TaskInfo> getFinishedTasks() {
		List<TaskInfo> list = new ArrayList<TaskInfo>();
		for (TaskInfo task : mEngine.getTasks()) {
			if (task.mTaskState == TaskInfo.STATE_FINISHED) {
				list.add(task);
			}
		}
		return list;
	}

	/** The tasks that are not finished. */
	public List<TaskInfo> getOtherTasks() {
		List<TaskInfo> list = new ArrayList<TaskInfo>();
		for (TaskInfo task : mEngine.getTasks()) {
			if (task.mTaskState != TaskInfo.STATE_FINISHED) {
				list.add(task);
			}
		}
		return list;
	}

	public int getTaskCount() {
		return mEngine.getTasks().size();
	}

	public int getUnfinishedTaskCount() {
		return getOtherTasks().size();
	}

	public int getUnseenTaskCount() {
		int count = 0;
		for (TaskInfo task : getFinishedTasks()) {
			if (!task.mIsSeen) {
				count++;
			}
		}
		return count;
	}

	/** Marks a finished task as seen; item is a TaskInfo, a task id or an object with a taskId field. */
	public void markSeen(Object item) {
		int taskId = -1;
		if (item instanceof TaskInfo) {
			taskId = ((TaskInfo) item).mTaskId;
		} else if (item instanceof Number) {
			taskId = ((Number) item).intValue();
		} else if (item != null) {
			try {
				taskId = ((Number) item.getClass().getField("taskId").get(item)).intValue();
			} catch (Exception e) {
				taskId = -1;
			}
		}
		mEngine.markSeen(taskId);
	}

	public void clearNewTaskMark() {
		for (TaskInfo task : mEngine.getTasks()) {
			mEngine.markSeen(task.mTaskId);
		}
	}

	public boolean hasRunningTasks() {
		for (TaskInfo task : mEngine.getTasks()) {
			if (task.mTaskState == TaskInfo.STATE_RUNNING || task.mTaskState == TaskInfo.STATE_WAITING) {
				return true;
			}
		}
		return false;
	}

	public boolean isDownloading() {
		for (TaskInfo task : mEngine.getTasks()) {
			if (task.mTaskState == TaskInfo.STATE_RUNNING) {
				return true;
			}
		}
		return false;
	}

	/** True when every task is finished (and there is at least one). */
	public boolean isAllFinished() {
		List<TaskInfo> tasks = mEngine.getTasks();
		return !tasks.isEmpty() && getFinishedTasks().size() == tasks.size();
	}

	public long getDownloadSpeed() {
		return getDownloadingTotalSpeed();
	}

	public long getDownloadingTotalSpeed() {
		long speed = 0;
		for (TaskInfo task : mEngine.getTasks()) {
			if (task.mTaskState == TaskInfo.STATE_RUNNING) {
				speed += task.mDownloadSpeed;
			}
		}
		return speed;
	}

	/** Speed on the original channel; the HTTP engine has no other, so it equals the total. */
	public long getDownloadingOrigionalSpeed() {
		long speed = 0;
		for (TaskInfo task : mEngine.getTasks()) {
			if (task.mTaskState == TaskInfo.STATE_RUNNING) {
				speed += task.mOriginalChannelSpeed;
			}
		}
		return speed;
	}

	/** Progress of the unfinished tasks together, 0 to 1. */
	public float getDownloadProgress() {
		long total = 0;
		long done = 0;
		for (TaskInfo task : getOtherTasks()) {
			if (task.mFileSize > 0) {
				total += task.mFileSize;
				done += task.mDownloadedSize;
			}
		}
		return total > 0 ? (float) done / total : 0f;
	}

	/** Sends the sub-file list of a BT task to the handler (MSG_BT_FILE_LIST). */
	public void getBTTaskFileList(int taskId, Handler handler) {
		List<BtTaskItemFileInfo> files = mEngine.getBtTaskFileList(taskId);
		if (handler != null) {
			handler.obtainMessage(MSG_BT_FILE_LIST, taskId, 0, files).sendToTarget();
		}
	}

	// ---- the members the older screens (dp.app) call, as KankanService has them

	/** The older screens' name of getBTTaskFileList. */
	public void queryBtSubTaskInfo(int taskId, Handler handler) {
		getBTTaskFileList(taskId, handler);
	}

	/** Message to the login handler after each sign-in: arg1 the event (0), arg2 the code (0 signed in). */
	public static final int MSG_LOGIN_RESULT = 104;
	/** Messages to the handler of setListener after a task is made: obj the TaskInfo, or arg1 the error. */
	public static final int MSG_TASK_CREATED = 100;
	public static final int MSG_TASK_CREATE_FAILED = 101;
	/** To the same handler after DownloadEngine.createLxTask: arg1 the offline server's answer (0 made), obj the resource. */
	public static final int MSG_LX_TASK_CREATED = 102;
	private Handler mLoginHandler;
	private Handler mCreateListener;

	public void setLoginHandler(Handler handler) {
		mLoginHandler = handler;
	}

	/**
	 * Signs in with a user name and password through LoginManager. The account server is not part
	 * of the app: the attempt fails as an unreachable server (-103).
	 */
	public void userLogin(String userName, String password) {
		com.cyvolio.downloadprovider.member.login.LoginManager.getInstance().onLoginFailed(-103);
		if (mLoginHandler != null) {
			mLoginHandler.obtainMessage(MSG_LOGIN_RESULT, 0, -103).sendToTarget();
		}
	}

	public void userLogout() {
		com.cyvolio.downloadprovider.member.login.LoginManager.getInstance().logout();
		mEngine.userLogout();
	}

	/** The screen's handler: task state changes, and MSG_TASK_CREATED / MSG_TASK_CREATE_FAILED. */
	public void setListener(Handler handler) {
		mCreateListener = handler;
		mEngine.setListener(handler);
	}

	private int toldCreated(int taskId) {
		if (mCreateListener != null) {
			if (taskId >= 0) {
				mCreateListener.obtainMessage(MSG_TASK_CREATED, taskId, 0, mEngine.getTask(taskId)).sendToTarget();
			} else {
				mCreateListener.obtainMessage(MSG_TASK_CREATE_FAILED, taskId, 0).sendToTarget();
			}
		}
		return taskId;
	}

	/** Another screen's handler for the task state changes (the older screens' download badges). */
	public void addListener(Handler handler) {
		mEngine.addListener(handler);
	}

	public void removeListener(Handler handler) {
		mEngine.removeListener(handler);
	}

	public String getPeerId() {
		return mEngine.getPeerId();
	}

	public void setDownloadPath(String path) {
		mEngine.setDownloadPath(path);
	}

	public void setMaxRunningTasks(int count) {
		mEngine.setMaxRunningTasks(count);
	}

	public void setSpeedLimit(int kbPerSecond) {
		mEngine.setSpeedLimit(kbPerSecond);
	}

	/** The torrent file a BT task was made from. */
	public String getTorrentPath(int taskId) {
		TaskInfo task = mEngine.getTask(taskId);
		return task == null ? null : task.mUrl;
	}

	public int getRunningTaskCount() {
		int count = 0;
		for (TaskInfo task : mEngine.getTasks()) {
			if (task.mTaskState == TaskInfo.STATE_RUNNING) {
				count++;
			}
		}
		return count;
	}

	public ArrayList<com.cyvolio.downloadprovider.url.DownData> getUrlListTemp() {
		return mEngine.getUrlListTemp();
	}

	public int cancelNativeGetUrl(int actionId) {
		return mEngine.cancelNativeGetUrl(actionId);
	}

	/** While the timer runs: the task list (obj: a List of TaskInfo) to the listener, each second. */
	public static final int MSG_TASK_LIST = 10000;
	private final Runnable mListTick = new Runnable() {
		@Override
		public void run() {
			Handler listener = mCreateListener;
			if (listener != null) {
				listener.obtainMessage(MSG_TASK_LIST, new ArrayList<TaskInfo>(getTaskList())).sendToTarget();
				mVodQuery.postDelayed(this, 1000);
			}
		}
	};

	public void startTimer() {
		mEngine.startUpdateTaskTimer();
		mVodQuery.removeCallbacks(mListTick);
		mVodQuery.post(mListTick);
	}

	public void stopTimer() {
		mEngine.stopUpdateTaskTimer();
		mVodQuery.removeCallbacks(mListTick);
	}

	// ---- listeners

	/** The one handler of the task list screen; it gets every message. */
	public void setHandler(Handler handler) {
		mHandler = handler;
		mEngine.setListener(handler);
	}

	public void registerHandler(Handler handler) {
		mEngine.addListener(handler);
	}

	public void unregisterHandler(Handler handler) {
		mEngine.removeListener(handler);
	}

	/** The older screens' name of addTaskStateChangedListener. */
	public void registerTaskHandler(Handler handler) {
		mEngine.addListener(handler);
	}

	public void unregisterTaskHandler(Handler handler) {
		mEngine.removeListener(handler);
	}

	/** While a screen shows progress the tasks' progress is sent each second (MSG_TASK_PROGRESS). */
	public void setUpdating(boolean updating) {
		if (updating) {
			mEngine.startUpdateTaskTimer();
		} else {
			mEngine.stopUpdateTaskTimer();
		}
	}

	public void addTaskStateChangedListener(Handler handler) {
		mEngine.addListener(handler);
	}

	public void removeTaskStateChangedListener(Handler handler) {
		mEngine.removeListener(handler);
	}

	public void addUnseenTaskListener(Handler handler) {
		mEngine.addListener(handler);
	}

	public void removeUnseenTaskListener(Handler handler) {
		mEngine.removeListener(handler);
	}

	public void startTaskProgressByHandler(Handler handler) {
		mEngine.addListener(handler);
	}

	public void stopTaskProgressByHandler(Handler handler) {
		mEngine.removeListener(handler);
	}

	public void setCallback(Object callback) {
		mCallback = callback;
	}

	public Object getCallback() {
		return mCallback;
	}

	public void addObserver(Object observer) {
		if (observer != null && !mObservers.contains(observer)) {
			mObservers.add(observer);
		}
	}

	public void removeObserver(Object observer) {
		mObservers.remove(observer);
	}

	// ---- helpers some screens take from the service

	public String decodeBase64(String text) {
		if (text == null) {
			return null;
		}
		try {
			return new String(Base64.decode(text, Base64.DEFAULT), "UTF-8");
		} catch (Exception e) {
			return null;
		}
	}

	/** A content id of the file: the hex SHA-1 of its bytes, or null if it can't be read. */
	public String getFileCid(String path) {
		if (path == null || !new File(path).isFile()) {
			return null;
		}
		InputStream in = null;
		try {
			MessageDigest digest = MessageDigest.getInstance("SHA-1");
			in = new FileInputStream(path);
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) > 0) {
				digest.update(buffer, 0, n);
			}
			StringBuilder sb = new StringBuilder();
			for (byte b : digest.digest()) {
				sb.append(String.format("%02X", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception ignored) {
				}
			}
		}
	}

	/** Text for a crash report: the error and the state of the tasks. */
	public String buildCrashInfo(String error) {
		StringBuilder sb = new StringBuilder();
		sb.append("error=").append(error).append('\n');
		sb.append("tasks=").append(getTaskCount()).append(", running=").append(isDownloading()).append('\n');
		return sb.toString();
	}

	public String getCrashInfo(String error) {
		return buildCrashInfo(error);
	}

	static Message message(int what, TaskInfo task) {
		Message msg = Message.obtain();
		msg.what = what;
		if (task != null) {
			msg.arg1 = task.mTaskId;
			msg.arg2 = task.mTaskState;
			msg.obj = task;
		}
		return msg;
	}
}
