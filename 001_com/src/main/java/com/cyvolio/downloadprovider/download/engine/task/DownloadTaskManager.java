package com.cyvolio.downloadprovider.download.engine.task;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cyvolio.downloadprovider.download.engine.task.core.TaskChangeListener;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskCountsStatistics;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskSpeedSummary;
import com.cyvolio.downloadprovider.download.report.DownloadReporter;
import com.cyvolio.downloadprovider.download.tasklist.task.DownloadTaskInfo;
import com.cyvolio.downloadprovider.service.DownloadService;
import com.cyvolio.downloadprovider.service.TaskInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The task calls of the newer screens, over DownloadService: look-ups by id, link or path,
 * sums, and the listeners of task changes (told on the main thread).
 */
public class DownloadTaskManager {
	private static DownloadTaskManager sInstance;

	private final List<TaskChangeListener> mChangeListeners = new ArrayList<TaskChangeListener>();
	private final List<TaskObserver> mObservers = new ArrayList<TaskObserver>();
	private final List<TaskRunnable> mPending = new ArrayList<TaskRunnable>();
	private DownloadService mListenedService;
	private final Handler mHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == DownloadService.MSG_TASK_STATE_CHANGED && msg.obj instanceof TaskInfo) {
				onTaskChanged((TaskInfo) msg.obj);
			}
		}
	};

	public static synchronized DownloadTaskManager getInstance() {
		if (sInstance == null) {
			sInstance = new DownloadTaskManager();
		}
		sInstance.listen();
		return sInstance;
	}

	/** Registers with the service (again after it was made anew). */
	private void listen() {
		DownloadService service = DownloadService.getInstance();
		if (service != null && service != mListenedService) {
			mListenedService = service;
			service.addTaskStateChangedListener(mHandler);
			List<TaskRunnable> pending;
			synchronized (mPending) {
				pending = new ArrayList<TaskRunnable>(mPending);
				mPending.clear();
			}
			for (TaskRunnable runnable : pending) {
				runnable.run(service);
			}
		}
	}

	public static boolean isServiceReady() {
		return DownloadService.getInstance() != null;
	}

	/** Runs the work now if the service is there, else once it is. */
	public static void runWithService(TaskRunnable runnable) {
		DownloadService service = DownloadService.getInstance();
		if (service != null) {
			runnable.run(service);
		} else {
			synchronized (getInstance().mPending) {
				getInstance().mPending.add(runnable);
			}
		}
	}

	private static List<TaskInfo> tasks() {
		DownloadService service = DownloadService.getInstance();
		return service != null ? service.getTaskList() : Collections.<TaskInfo>emptyList();
	}

	public static TaskInfo getTaskInfo(long taskId) {
		DownloadService service = DownloadService.getInstance();
		return service != null ? service.getTaskInfo((int) taskId) : null;
	}

	/** The id of the task of this link, or -1. */
	public static long getTaskIdByUrl(String url) {
		if (url == null) {
			return -1;
		}
		for (TaskInfo task : tasks()) {
			if (url.equals(task.mUrl)) {
				return task.mTaskId;
			}
		}
		return -1;
	}

	/** A task about to be made from a cooperation offer: where it came from goes to the statistics. */
	public static void recordExtraInfo(String extraInfo) {
		DownloadReporter.reportTaskExtraInfo(extraInfo);
	}

	public static long findTaskIdByUrl(String url) {
		return getTaskIdByUrl(url);
	}

	/** The id of the BT task of this torrent link (file://...), or -1. */
	public static long getTaskIdByTorrentUrl(String url) {
		if (url != null && url.startsWith("file://")) {
			return getTaskIdByUrl(android.net.Uri.parse(url).getPath());
		}
		return getTaskIdByUrl(url);
	}

	/** The id of the task whose file (or torrent) is at this path, or -1. */
	public static long getTaskIdByPath(String path) {
		if (path == null) {
			return -1;
		}
		for (TaskInfo task : tasks()) {
			if (path.equals(task.getLocalFileName()) || path.equals(task.mUrl)) {
				return task.mTaskId;
			}
		}
		return -1;
	}

	/** Speed and sizes of the running tasks (withFinished: of all tasks). */
	public static TaskSpeedSummary getSpeedSummary(boolean withFinished) {
		TaskSpeedSummary sum = new TaskSpeedSummary();
		for (TaskInfo task : tasks()) {
			if (task.mTaskState == TaskInfo.STATE_RUNNING) {
				sum.speed += task.mDownloadSpeed;
				sum.accelSpeed += Math.max(0, task.mDownloadSpeed - task.mOriginalChannelSpeed);
			}
			if (withFinished || task.mTaskState != TaskInfo.STATE_FINISHED) {
				if (task.mFileSize > 0) {
					sum.totalSize += task.mFileSize;
					sum.downloadedSize += task.mDownloadedSize;
				}
			}
		}
		sum.totalSpeed = sum.speed;
		return sum;
	}

	public TaskSpeedSummary getDownloadingTaskInfo(boolean withFinished) {
		return getSpeedSummary(withFinished);
	}

	public TaskCountsStatistics getTaskCountsStatistics() {
		TaskCountsStatistics counts = new TaskCountsStatistics();
		for (TaskInfo task : tasks()) {
			switch (task.mTaskState) {
			case TaskInfo.STATE_WAITING:
				counts.mWaitingCount++;
				break;
			case TaskInfo.STATE_RUNNING:
				counts.mRunningCount++;
				break;
			case TaskInfo.STATE_PAUSED:
				counts.mPausedCount++;
				break;
			case TaskInfo.STATE_FINISHED:
				counts.mSuccessCount++;
				break;
			default:
				counts.mFailedCount++;
				break;
			}
		}
		return counts;
	}

	public List<DownloadTaskInfo> getAllTasks() {
		List<DownloadTaskInfo> list = new ArrayList<DownloadTaskInfo>();
		for (TaskInfo task : tasks()) {
			list.add(DownloadTaskInfo.of(task));
		}
		return list;
	}

	/** Tells the listeners about the task again (after a change the engine did not announce). */
	public void refreshTask(boolean force, long taskId) {
		TaskInfo task = getTaskInfo(taskId);
		if (task != null) {
			onTaskChanged(task);
		}
	}

	public void addTaskChangeListener(TaskChangeListener listener) {
		if (listener != null && !mChangeListeners.contains(listener)) {
			mChangeListeners.add(listener);
		}
	}

	public void removeTaskChangeListener(TaskChangeListener listener) {
		mChangeListeners.remove(listener);
	}

	public void registerTaskObserver(TaskObserver observer) {
		if (observer != null && !mObservers.contains(observer)) {
			mObservers.add(observer);
		}
	}

	public void unregisterTaskObserver(TaskObserver observer) {
		mObservers.remove(observer);
	}

	/** The observer the service lends with its engine: it passes events on to the registered ones. */
	public TaskObserver getObserver() {
		return mObserver;
	}

	private final TaskObserver mObserver = new TaskObserver() {
		@Override
		public void onTasksResumed(java.util.Collection<Long> taskIds) {
			for (TaskObserver o : new ArrayList<TaskObserver>(mObservers)) {
				o.onTasksResumed(taskIds);
			}
		}

		@Override
		public void onTaskFinished(long taskId) {
			for (TaskObserver o : new ArrayList<TaskObserver>(mObservers)) {
				o.onTaskFinished(taskId);
			}
		}

		@Override
		public void onTasksFinished(java.util.Collection<Long> taskIds) {
			for (TaskObserver o : new ArrayList<TaskObserver>(mObservers)) {
				o.onTasksFinished(taskIds);
			}
		}
	};

	void onTaskChanged(TaskInfo task) {
		if (task.mTaskState == TaskInfo.STATE_RUNNING) {
			mObserver.onTasksResumed(Collections.singletonList((long) task.mTaskId));
		} else if (task.mTaskState == TaskInfo.STATE_FINISHED) {
			mObserver.onTaskFinished(task.mTaskId);
			mObserver.onTasksFinished(Collections.singletonList((long) task.mTaskId));
		}
		List<DownloadTask> all = new ArrayList<DownloadTask>();
		for (TaskInfo t : tasks()) {
			all.add(new DownloadTask(t));
		}
		for (TaskChangeListener listener : new ArrayList<TaskChangeListener>(mChangeListeners)) {
			listener.notifyTasksChanged(all);
		}
	}
}
