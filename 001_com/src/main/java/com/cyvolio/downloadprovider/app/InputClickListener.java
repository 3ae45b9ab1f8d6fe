package com.cyvolio.downloadprovider.app;

import android.content.Intent;
import android.view.View;

/** The create-task page's link row: a link typed in becomes a task (BtCreateTaskActivity). */
final class InputClickListener implements View.OnClickListener {
	final BtTaskCreateHomepage activity;

	InputClickListener(BtTaskCreateHomepage activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, BtCreateTaskActivity.class);
		intent.putExtra("is_remote", activity.isRemote);
		activity.startActivityForResult(intent, 24);
	}
}
