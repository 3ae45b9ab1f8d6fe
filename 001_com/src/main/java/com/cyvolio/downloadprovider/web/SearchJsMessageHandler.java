package com.cyvolio.downloadprovider.web;

import android.os.Message;

import com.cyvolio.downloadprovider.service.TaskInfo;
import com.cyvolio.downloadprovider.task.ThunderTask;
import com.cyvolio.downloadprovider.util.JsCallbackHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The search result screen's messages: the result of a task it created (told as every
 * create-task screen tells it), and the resource list page's calls: {"direction": "up"} folds the
 * list to a strip, "down" opens it and sniffs the result page again.
 */
final class SearchJsMessageHandler implements JsCallbackHelper.MessageCallback {
	private final DisplayBrowserSearchResultActivity activity;

	SearchJsMessageHandler(DisplayBrowserSearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == ThunderTask.MSG_TASK_CREATED || msg.what == ThunderTask.MSG_TASK_CREATE_FAILED) {
			TaskInfo task = (TaskInfo) msg.obj;
			activity.handleTaskOperator(msg.what, msg.arg1, task == null ? -1 : task.mTaskId, task);
			return;
		}
		if (activity.isFinishing() || !(msg.obj instanceof String)) {
			return;
		}
		try {
			JSONObject call = new JSONObject((String) msg.obj);
			String direction = call.optString("direction");
			if (DisplayBrowserSearchResultActivity.DIRECTION_UP.equals(direction)
					|| DisplayBrowserSearchResultActivity.DIRECTION_DOWN.equals(direction)) {
				activity.direction = direction;
				activity.applyDirection(direction);
			}
		} catch (JSONException e) {
			// not a call of the list page
		}
	}
}
