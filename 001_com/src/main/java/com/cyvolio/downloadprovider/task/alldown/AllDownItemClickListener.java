package com.cyvolio.downloadprovider.task.alldown;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.cyvolio.downloadprovider.task.ThunderTask;

/**
 * A tap on an "all down" entry: a download entry becomes a task; any other opens its page.
 */
final class AllDownItemClickListener implements View.OnClickListener {
	private final AllDownInfo info;
	private final String channel;
	private final ThunderTask task;

	AllDownItemClickListener(AllDownInfo info, String channel, ThunderTask task) {
		this.info = info;
		this.channel = channel;
		this.task = task;
	}

	@Override
	public void onClick(View v) {
		if (task == null || info.url == null || info.url.length() == 0) {
			return;
		}
		if (AllDownInfo.DOWNLOAD.equals(info.action)) {
			task.createLocalTask(info.url, null, 0L, null, null, null, 0, channel, null);
			return;
		}
		try {
			task.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.url)));
		} catch (ActivityNotFoundException e) {
			// No screen takes the page.
		}
	}
}
