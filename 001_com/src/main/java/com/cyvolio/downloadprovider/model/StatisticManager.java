package com.cyvolio.downloadprovider.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyvolio.downloadprovider.service.DownloadService;
import com.cyvolio.downloadprovider.service.TaskInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The download statistics of StatisticActivity: speed samples of the running tasks (taken from
 * DownloadService each time the screen asks), each task's best speed, the finished tasks, and the
 * speed ranking's last answer, kept in the preferences "download_statistics".
 */
public class StatisticManager {
	private static final String PREFS = "download_statistics";
	private static final String KEY_HIGHEST_SPEED = "highest_speed";
	private static final String KEY_RESULT_TEXT = "result_text";
	private static final String KEY_RESULT_SPEED = "result_speed";
	private static final String KEY_RESULT_TIME = "result_time";
	private static final String KEY_CLEARED_AT = "cleared_at";
	private static final String KEY_MAX_SPEED = "max_speed_";

	private static final DownloadSpeedInfo sSpeedInfo = new DownloadSpeedInfo();
	/** Best speed seen of each task since the app started; kept in the preferences too. */
	private static final Map<Integer, Long> sMaxSpeeds = new HashMap<Integer, Long>();

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	/** Takes a sample of the running tasks' speed and gives the samples so far. */
	public static synchronized DownloadSpeedInfo getSpeedInfo() {
		DownloadService service = DownloadService.getInstance();
		if (service == null) {
			sSpeedInfo.addSample(0, 0);
			return sSpeedInfo;
		}
		SharedPreferences.Editor editor = prefs(service.getContext()).edit();
		for (TaskInfo task : service.getTaskList()) {
			if (task.mTaskState == TaskInfo.STATE_RUNNING) {
				Long max = sMaxSpeeds.get(task.mTaskId);
				if (max == null || task.mDownloadSpeed > max) {
					sMaxSpeeds.put(task.mTaskId, task.mDownloadSpeed);
					editor.putLong(KEY_MAX_SPEED + task.mTaskId, task.mDownloadSpeed);
				}
			}
		}
		editor.apply();
		sSpeedInfo.addSample(service.getDownloadSpeed(), service.getRunningTaskCount());
		return sSpeedInfo;
	}

	/** The running task that downloads fastest now; null when none runs. */
	public static CountController.TaskCountInfo getCurrentTask() {
		DownloadService service = DownloadService.getInstance();
		if (service == null) {
			return null;
		}
		TaskInfo fastest = null;
		for (TaskInfo task : service.getTaskList()) {
			if (task.mTaskState == TaskInfo.STATE_RUNNING
					&& (fastest == null || task.mDownloadSpeed > fastest.mDownloadSpeed)) {
				fastest = task;
			}
		}
		return fastest == null ? null : countInfo(service.getContext(), fastest);
	}

	private static CountController.TaskCountInfo countInfo(Context context, TaskInfo task) {
		CountController.TaskCountInfo info = new CountController.TaskCountInfo();
		info.taskId = task.mTaskId;
		info.fileName = task.mFileName;
		info.fileSize = task.mFileSize;
		info.finishedTime = task.mFinishTime * 1000L;
		long max = prefs(context).getLong(KEY_MAX_SPEED + task.mTaskId, 0);
		long duration = task.mFinishTime - task.mStartTime;
		if (task.mTaskState == TaskInfo.STATE_FINISHED && duration >= 0) {
			// A task that finished between two samples still has its average speed (times are
			// seconds: one that took less counts one).
			max = Math.max(max, task.mFileSize / Math.max(duration, 1));
		}
		info.maxSpeed = Math.max(max, task.mDownloadSpeed);
		return info;
	}

	/** The finished tasks since the list was last cleared, the latest first. */
	public static List<CountController.TaskCountInfo> getTaskList(Context context) {
		List<CountController.TaskCountInfo> list = new ArrayList<CountController.TaskCountInfo>();
		DownloadService service = DownloadService.getInstance();
		if (service == null) {
			return list;
		}
		long clearedAt = prefs(context).getLong(KEY_CLEARED_AT, 0);
		for (TaskInfo task : service.getFinishedTasks()) {
			if (task.mFinishTime * 1000L > clearedAt) {
				list.add(countInfo(context, task));
			}
		}
		Collections.sort(list, new Comparator<CountController.TaskCountInfo>() {
			@Override
			public int compare(CountController.TaskCountInfo a, CountController.TaskCountInfo b) {
				return Long.compare(b.finishedTime, a.finishedTime);
			}
		});
		return list;
	}

	/** Empties the list of finished tasks (the tasks themselves stay). */
	public static void clearTaskList(Context context) {
		prefs(context).edit().putLong(KEY_CLEARED_AT, System.currentTimeMillis()).apply();
	}

	/** The task that finished last; null when none did. */
	public static CountController.TaskCountInfo getLastTask(Context context) {
		List<CountController.TaskCountInfo> list = getTaskList(context);
		return list.isEmpty() ? null : list.get(0);
	}

	public static long getDownloadCount(Context context) {
		return getTaskList(context).size();
	}

	public static long getHighestSpeed(Context context) {
		return prefs(context).getLong(KEY_HIGHEST_SPEED, 0);
	}

	public static void saveHighestSpeed(Context context, long speed) {
		prefs(context).edit().putLong(KEY_HIGHEST_SPEED, speed).apply();
	}

	/** The ranking's last answer; its text is empty before the first answer. */
	public static StatisticInfo getStatisticInfo(Context context) {
		SharedPreferences prefs = prefs(context);
		StatisticInfo info = new StatisticInfo();
		info.resultText = prefs.getString(KEY_RESULT_TEXT, "");
		info.highestSpeed = prefs.getLong(KEY_RESULT_SPEED, 0);
		info.updateTime = prefs.getLong(KEY_RESULT_TIME, 0);
		return info;
	}

	public static void saveStatisticResult(Context context, String text, long time) {
		prefs(context).edit().putString(KEY_RESULT_TEXT, text)
				.putLong(KEY_RESULT_SPEED, getHighestSpeed(context)).putLong(KEY_RESULT_TIME, time).apply();
	}

	/** The average speed of the finished tasks (size over the time each took), bytes a second. */
	public static long getAllNetAverageSpeed(Context context) {
		long bytes = 0;
		long seconds = 0;
		DownloadService service = DownloadService.getInstance();
		if (service == null) {
			return 0;
		}
		for (TaskInfo task : service.getFinishedTasks()) {
			long duration = task.mFinishTime - task.mStartTime;
			if (duration > 0) {
				bytes += task.mFileSize;
				seconds += duration;
			}
		}
		return seconds == 0 ? 0 : bytes / seconds;
	}

	/**
	 * Milliseconds saved: for each finished task the time it would have taken at the average speed
	 * less the time it took, where it was faster.
	 */
	public static long getSavedTime(Context context) {
		long average = getAllNetAverageSpeed(context);
		DownloadService service = DownloadService.getInstance();
		if (average <= 0 || service == null) {
			return 0;
		}
		long saved = 0;
		for (TaskInfo task : service.getFinishedTasks()) {
			long duration = task.mFinishTime - task.mStartTime;
			long atAverage = task.mFileSize * 1000L / average;
			if (duration > 0 && atAverage > duration * 1000L) {
				saved += atAverage - duration * 1000L;
			}
		}
		return saved;
	}
}
