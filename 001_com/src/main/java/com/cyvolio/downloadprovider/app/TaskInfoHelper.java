/*
 * Selects download tasks from a task list or a DownloadService and turns failure codes into
 * user-facing text. getUnfinishedTask and getFinishedTask hand a state filter to getTasks, which
 * walks the service's list and skips null entries. The by-file and by-directory lookups match path
 * strings against a list the caller supplies. getTaskFailedReason resolves strings through
 * BrothersApplication.sApplication, which must be set before it is called.
 */
package com.cyvolio.downloadprovider.app;

import com.cyvolio.download.DownloadManager;
import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.service.DownloadService;
import com.cyvolio.downloadprovider.service.TaskInfo;

import java.util.ArrayList;
import java.util.List;

public class TaskInfoHelper {

	/**
	 * getTasks keeps a task only when onAccept returns true.
	 */
	public static interface TaskInfoFilter {
		boolean onAccept(TaskInfo info);
	}

	/**
	 * Returns the first task whose mFilePath and mFileName, joined with no separator, equal
	 * filePath exactly, or null if none match. For example, "/sdcard/dl/" plus "a.apk" matches
	 * "/sdcard/dl/a.apk". taskList and filePath must be non-null.
	 */
	public static TaskInfo getTaskInfoByFile(List<TaskInfo> taskList,
			String filePath) {
		TaskInfo taskInfo = null;
		for (TaskInfo info : taskList) {
			if (info == null) {
				continue;
			}

			String name = info.mFileName;
			if (filePath.equals(info.mFilePath+info.mFileName)) {
				taskInfo = info;
				new StringBuilder("task match : ").append(name);
				break;
			} else {
				continue;
			}
		}
		return taskInfo;
	}

	/**
	 * Any state other than TASK_MIXES_CANCELED and TASK_COMPLETED counts as unfinished, including
	 * a null state.
	 */
	public static ArrayList<TaskInfo> getUnfinishedTask(DownloadService service) {
		return getTasks(service, new TaskInfoFilter() {

			@Override
			public boolean onAccept(TaskInfo info) {
				if (info == null) {
					return false;
				}

				return !DownloadManager.TASK_MIXES_CANCELED
						.equals(info.mTaskState)
						&& !DownloadManager.TASK_COMPLETED
								.equals(info.mTaskState);
			}
		});
	}

	public static ArrayList<TaskInfo> getFinishedTask(DownloadService service) {
		return getTasks(service, new TaskInfoFilter() {

			@Override
			public boolean onAccept(TaskInfo info) {
				if (info == null) {
					return false;
				}

				return DownloadManager.TASK_COMPLETED.equals(info.mTaskState);
			}
		});
	}

	/**
	 * Returns a new list in the service's order. A null service or null task list gives an empty
	 * list, not null, and a null filter keeps every non-null task.
	 */
	public static ArrayList<TaskInfo> getTasks(DownloadService service,
			TaskInfoFilter filter) {
		ArrayList<TaskInfo> list = new ArrayList<TaskInfo>();
		if (service != null) {
			List<TaskInfo> taskList = service.getTaskList();
			if (taskList != null) {
				for (TaskInfo info : taskList) {
					if (info == null) {
						continue;
					}

					new StringBuilder("name = ").append(info.mFileName)
							.append(", state = ").append(info.mTaskState);

					if (filter == null) {
						list.add(info);
					} else {
						if (filter.onAccept(info)) {
							list.add(info);
						} else {
							continue;
						}
					}
				}
			}
		}

		return list;
	}

	/**
	 * Uses a plain string prefix test, so dirPath "/a/b" also matches tasks under "/a/bc/".
	 * taskList, dirPath and each task's mFilePath must be non-null.
	 */
	public static ArrayList<TaskInfo> getTaskInfoByDirectory(
			List<TaskInfo> taskList,String dirPath) {
		ArrayList<TaskInfo> list = new ArrayList<TaskInfo>();
		for (TaskInfo info : taskList) {
			if (info == null) {
				continue;
			}

			String path = info.mFilePath;
			if (info.mFilePath.startsWith(dirPath)) {
				new StringBuilder("task match : ").append(info.mFileName);
				list.add(info);
			}
		}
		return list;
	}

	/**
	 * The first matching branch wins. Several codes share the generic exception string, which is
	 * also the starting value. Unlisted codes below 2147483648, negatives included, get the
	 * other-error string: 99 gives download_list_task_fail_other_error, while 3173 gives
	 * download_list_task_fail_no_enough.
	 */
	public static String getTaskFailedReason(long errorCode) {
		int stringID = R.string.download_list_task_fail_exception;
		if (102 == errorCode || 103 == errorCode || 104 == errorCode
				|| 105 == errorCode || 106 == errorCode || 107 == errorCode
				|| 108 == errorCode || 109 == errorCode) {
			stringID = R.string.download_list_task_fail_exception;
		}

		else if (112 == errorCode || 3173 == errorCode) {
			stringID = R.string.download_list_task_fail_no_enough;
		} else if (113 == errorCode) {
			stringID = R.string.download_list_task_fail_exception;
		} else if (130 == errorCode) {
			stringID = R.string.download_list_task_fail_no_pipe_resource;
		} else if (15400 == errorCode) {
			stringID = R.string.download_list_task_fail_exception;
		}

		else if (20482 == errorCode) {
			stringID = R.string.download_list_task_fail_no_pipe_resource;
		} else if (15361 == errorCode) {
			stringID = R.string.download_list_task_fail_torrent_noexist;
		} else if (40000 == errorCode) {
			stringID = R.string.download_list_task_fail_no_network;
		} else if (10247 == errorCode) {
			stringID = R.string.download_list_task_fail_ftp_error_invalid_url;
		} else if (3674 == errorCode) {
			stringID = R.string.download_list_task_fail_sd_rw_error;
		} else if (4200 == errorCode) {
			stringID = R.string.download_list_task_fail_illegal_url;
		} else if (4201 == errorCode) {
			stringID = R.string.download_list_task_fail_illegal_path;
		} else if (4202 == errorCode) {
			stringID = R.string.download_list_task_fail_illegal_file_name;
		} else if (4216 == errorCode) {
			stringID = R.string.download_list_task_fail_already_exist;
		}

		else if (4222 == errorCode) {
			stringID = R.string.download_list_task_fail_file_exist;
		} else if (102409 == errorCode) {
			stringID = R.string.download_list_task_fail_file_exist;
		} else if (115 == errorCode) {
			stringID = R.string.download_list_task_fail_file_too_big;
		} else if (2147483648L <= errorCode) {
			stringID = R.string.download_list_task_fail_url_no_peer;
		} else {
			stringID = R.string.download_list_task_fail_other_error;
		}

		return BrothersApplication.sApplication.getString(stringID);
	}

}
