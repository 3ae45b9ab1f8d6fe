package com.cyvolio.downloadprovider.app;

import android.view.View;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.util.FeedBackProtocol;
import com.cyvolio.downloadprovider.util.Util;

/**
 * The feedback page's submit button: sends the text and the contact (a mail address, or else a
 * QQ number) with FeedBackProtocol; FeedbackHandler hears the answer.
 */
final class SubmitClickListener implements View.OnClickListener {
	final NewFeedBackActivity activity;

	SubmitClickListener(NewFeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String content = activity.feedbackContent.getText().toString();
		if (content.trim().length() == 0) {
			Util.showToast(activity, "请先输入您的建议!", 1000);
			return;
		}
		if (!Util.isNetworkAvailable(activity)) {
			Util.showToast(activity, "当前网络不可用,请先检查网络!", 1000);
			return;
		}
		String contact = activity.contactEdit.getText().toString().trim();
		String mail = contact.contains("@") ? contact : null;
		String qq = mail == null && contact.length() > 0 ? contact : null;
		new FeedBackProtocol().sendFeedBack(qq, mail, content, "000",
				activity.getString(R.string.bt_product_id), "127.0.0.1", 1, activity.handler, null);
	}
}
