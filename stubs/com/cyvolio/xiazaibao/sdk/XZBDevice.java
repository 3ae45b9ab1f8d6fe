/*
 * Stand-in for the download box SDK's device (the SDK and the boxes can't be had): a box the
 * stand-in server's remote download endpoint holds. Its tasks are that endpoint's tasks of the
 * box: listed, created from links, started, paused and deleted there; a torrent task and the
 * box's download settings are not offered (error -1). The answers come on the main thread.
 */
package com.cyvolio.xiazaibao.sdk;

import com.cyvolio.xiazaibao.sdk.entities.DownloadTaskInfo;
import com.cyvolio.xiazaibao.sdk.entities.DownloadTaskResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class XZBDevice {
	/** A link to download and the name to give the file (null: the link's own). */
	public static class UrlData {
		public String url;
		public String name;

		public UrlData(String url, String name) {
			this.url = url;
			this.name = name;
		}
	}

	/** Told how a box call ends (result 0: done); each caller overrides what it waits for. */
	public static class XZBDeviceCallback {
		public void cb_QueryDownloadTaskList(int result, int gcid, XZBDownloadTaskSet taskSet, String errMsg, Object userData) {
		}

		public void cb_CreateTask(int result, int gcid, UrlData[] urlDataList, String errMsg, Object userData) {
		}

		public void cb_CreateBtDownloadTask(int errorCode, int addedNum, String errorMsg, Object userData) {
		}

		public void cb_StartDownloadTask(int result, int gcid, List<DownloadTaskResult> resultList, String errMsg, Object userData) {
		}

		public void cb_PauseDownloadTask(int result, int gcid, List<DownloadTaskResult> resultList, String errMsg, Object userData) {
		}

		public void cb_DeleteDownloadTask(int result, int gcid, List<DownloadTaskResult> resultList, String errMsg, Object userData) {
		}

		public void cb_DownloadSetting(int result, String errMsg, Object userData) {
		}
	}

	private interface Answer {
		void deliver(int result, JSONObject answer);
	}

	private final String deviceId;
	private final String name;
	private final boolean online;
	private long lastCreateTime;

	XZBDevice(String deviceId, String name, boolean online) {
		this.deviceId = deviceId;
		this.name = name;
		this.online = online;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public String getDeviceName() {
		return name;
	}

	public boolean isOnline() {
		return online;
	}

	public void setLastCreateTime(long time) {
		lastCreateTime = time;
	}

	public static String getCreateTaskErrorMsg(int result) {
		return XZBDeviceManager.queryDeviceErrorMsg(result);
	}

	public static String getQueryTaskErrorMsg(int result) {
		return XZBDeviceManager.queryDeviceErrorMsg(result);
	}

	/** Sends the command for this box on a worker thread and delivers its answer on the main thread. */
	private void send(final String type, final JSONObject info, final Answer answer) {
		final XZBDeviceManager.USERINFO user = XZBDeviceManager.getInstance().getUserInfo();
		new Thread("xzb-" + type) {
			@Override
			public void run() {
				JSONObject reply = null;
				if (user != null) {
					try {
						reply = RemoteControl.call(user, type, info.put("pid", deviceId));
					} catch (JSONException e) {
						reply = null;
					}
				}
				final JSONObject done = reply;
				final int result = user == null ? -2 : reply == null ? -1 : reply.optInt("rtn", -1);
				XZBDeviceManager.getInstance().mainHandler.post(new Runnable() {
					@Override
					public void run() {
						answer.deliver(result, done);
					}
				});
			}
		}.start();
	}

	public void queryDownloadTaskList(int startIndex, int count, int type, final Object userData,
			final XZBDeviceCallback callback) {
		final int start = startIndex;
		final int max = count;
		send("list", new JSONObject(), new Answer() {
			@Override
			public void deliver(int result, JSONObject answer) {
				List<DownloadTaskInfo> tasks = new ArrayList<DownloadTaskInfo>();
				JSONArray list = answer == null ? null : answer.optJSONArray("tasks");
				for (int i = start; list != null && i < list.length() && tasks.size() < max; i++) {
					JSONObject t = list.optJSONObject(i);
					DownloadTaskInfo task = new DownloadTaskInfo();
					task.taskId = t.optLong("id");
					task.name = RemoteControl.decode(t.optString("name"));
					task.url = RemoteControl.decode(t.optString("url"));
					task.state = t.optInt("state");
					task.progress = t.optInt("progress");
					task.size = t.optLong("size");
					task.createTime = t.optLong("id");
					tasks.add(task);
				}
				if (callback != null) {
					callback.cb_QueryDownloadTaskList(result, 0, result == 0 ? new XZBDownloadTaskSet(tasks) : null,
							getQueryTaskErrorMsg(result), userData);
				}
			}
		});
	}

	public void createTask(final UrlData[] urlList, final Object userData, final XZBDeviceCallback callback) {
		JSONArray tasks = new JSONArray();
		JSONObject info = new JSONObject();
		try {
			for (UrlData data : urlList) {
				tasks.put(new JSONObject().put("url", data.url).put("name", data.name == null ? "" : data.name));
			}
			info.put("path", "").put("tasks", tasks);
		} catch (JSONException e) {
			// plain strings: can't fail
		}
		send("createUrlTask", info, new Answer() {
			@Override
			public void deliver(int result, JSONObject answer) {
				if (callback != null) {
					callback.cb_CreateTask(result, 0, urlList, getCreateTaskErrorMsg(result), userData);
				}
			}
		});
	}

	public void createBtDownloadTask(String seedUrl, String taskName, long[] fileIndexes, Object userData,
			XZBDeviceCallback callback) {
		if (callback != null) {
			callback.cb_CreateBtDownloadTask(-1, 0, getCreateTaskErrorMsg(-1), userData);
		}
	}

	public void downloadSettingTask(Object userData, XZBDeviceCallback callback) {
		if (callback != null) {
			callback.cb_DownloadSetting(-1, getCreateTaskErrorMsg(-1), userData);
		}
	}

	private void operate(String type, List<DownloadTaskInfo> tasks, boolean deleteFile, final Object userData,
			final XZBDeviceCallback callback) {
		JSONArray ids = new JSONArray();
		JSONObject info = new JSONObject();
		try {
			for (DownloadTaskInfo task : tasks) {
				ids.put(new JSONObject().put("id", task.taskId).put("status", String.valueOf(task.state)));
			}
			info.put("tasks", ids).put("deleteFile", deleteFile ? "true" : "false");
		} catch (JSONException e) {
			// numbers and strings: can't fail
		}
		final String command = type;
		send(type, info, new Answer() {
			@Override
			public void deliver(int result, JSONObject answer) {
				List<DownloadTaskResult> results = new ArrayList<DownloadTaskResult>();
				JSONArray list = answer == null ? null : answer.optJSONArray("tasks");
				for (int i = 0; list != null && i < list.length(); i++) {
					results.add(new DownloadTaskResult(list.optJSONObject(i).optLong("id"), list.optJSONObject(i).optInt("result")));
				}
				if (callback == null) {
					return;
				}
				String message = getQueryTaskErrorMsg(result);
				if ("start".equals(command)) {
					callback.cb_StartDownloadTask(result, 0, results, message, userData);
				} else if ("pause".equals(command)) {
					callback.cb_PauseDownloadTask(result, 0, results, message, userData);
				} else {
					callback.cb_DeleteDownloadTask(result, 0, results, message, userData);
				}
			}
		});
	}

	public void startTask(List<DownloadTaskInfo> tasks, Object userData, XZBDeviceCallback callback) {
		operate("start", tasks, false, userData, callback);
	}

	public void pauseTask(List<DownloadTaskInfo> tasks, Object userData, XZBDeviceCallback callback) {
		operate("pause", tasks, false, userData, callback);
	}

	public void deleteTask(List<DownloadTaskInfo> tasks, boolean deleteFile, Object userData, XZBDeviceCallback callback) {
		operate("del", tasks, deleteFile, userData, callback);
	}
}
