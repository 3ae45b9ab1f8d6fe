package com.cyvolio.downloadprovider.frame.comment;

import android.os.Message;

import com.cyvolio.downloadprovider.base.MessageListener;
import com.cyvolio.downloadprovider.task.ThunderTask;

/** The screen's messages: 3 no more comments, 4 signed out (asks to sign in), and the made tasks. */
class CommentMessageListener implements MessageListener {
	private final CommentActivity activity;

	CommentMessageListener(CommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 3:
			activity.listView.onRefreshComplete();
			activity.showToast(activity.getString(2131232032));
			break;
		case 4:
			if (!CommentActivity.isLoggedIn()) {
				CommentActivity.showPromptDialog(activity);
			}
			break;
		case ThunderTask.MSG_TASK_CREATED:
		case ThunderTask.MSG_TASK_CREATE_FAILED:
			CommentActivity.handleTaskMessage(activity, msg, msg.what == ThunderTask.MSG_TASK_CREATED);
			break;
		default:
			break;
		}
	}
}
