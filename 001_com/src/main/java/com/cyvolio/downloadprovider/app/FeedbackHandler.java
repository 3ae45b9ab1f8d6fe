package com.cyvolio.downloadprovider.app;

import android.os.Handler;
import android.os.Message;

import com.cyvolio.downloadprovider.util.Util;

/** The feedback's answer (arg1 0 sent, else failed): thanks and leaves, or says it failed. */
final class FeedbackHandler extends Handler {
	final NewFeedBackActivity activity;

	FeedbackHandler(NewFeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.arg1 == 0) {
			Util.showToast(activity, "提交成功,非常感谢您的建议!", 1000);
			activity.finish();
		} else {
			Util.showToast(activity, "提交失败,请稍后再试", 1000);
		}
	}
}
