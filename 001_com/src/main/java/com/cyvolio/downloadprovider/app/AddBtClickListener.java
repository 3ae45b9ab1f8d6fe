package com.cyvolio.downloadprovider.app;

import android.content.Intent;
import android.view.View;

/** The create-task page's BT row: finds the torrent files on the card (BtCreateBtTask). */
final class AddBtClickListener implements View.OnClickListener {
	final BtTaskCreateHomepage activity;

	AddBtClickListener(BtTaskCreateHomepage activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, BtCreateBtTask.class);
		intent.putExtra("is_remote", activity.isRemote);
		activity.startActivityForResult(intent, 24);
	}
}
