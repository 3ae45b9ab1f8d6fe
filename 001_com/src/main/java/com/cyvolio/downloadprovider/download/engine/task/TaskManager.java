package com.cyvolio.downloadprovider.download.engine.task;

import android.net.Uri;

import com.cyvolio.downloadprovider.download.engine.task.info.DownloadAdditionInfo;
import com.cyvolio.downloadprovider.service.DownloadEngine;
import com.cyvolio.downloadprovider.service.TaskInfo;

/**
 * The task calls of the BT file list, on the download engine.
 */
public class TaskManager {
	private final DownloadEngine mEngine;

	public TaskManager(DownloadEngine engine) {
		mEngine = engine;
	}

	/** A BT task of the torrent at uri (file://) with the chosen files. */
	public boolean createBtTask(Uri uri, long[] fileIndexes, String name, String folder, String reportFrom,
			DownloadAdditionInfo additionInfo) {
		if (uri == null || uri.getPath() == null) {
			return false;
		}
		boolean ok = mEngine.createBtTaskByTorrent(uri.getPath(), name, folder, toInts(fileIndexes), true);
		if (ok && additionInfo != null) {
			TaskInfo task = mEngine.getTask(mEngine.findTaskIdByUrl(uri.getPath()));
			if (task != null) {
				task.mRefUrl = additionInfo.refUrl;
			}
		}
		return ok;
	}

	/** Changes the chosen files of an existing BT task. */
	public boolean selectBtSubTasks(long taskId, long[] fileIndexes) {
		return mEngine.selectBtSubTasks((int) taskId, toInts(fileIndexes));
	}

	private static int[] toInts(long[] values) {
		if (values == null) {
			return null;
		}
		int[] ints = new int[values.length];
		for (int i = 0; i < values.length; i++) {
			ints[i] = (int) values[i];
		}
		return ints;
	}
}
