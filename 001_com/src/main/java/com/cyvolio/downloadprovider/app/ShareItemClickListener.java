package com.cyvolio.downloadprovider.app;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cyvolio.downloadprovider.service.TaskInfo;

/** A share entry chosen: the task's name and link go out through the apps that take a shared text. */
final class ShareItemClickListener implements AdapterView.OnItemClickListener {
	private final TaskDetailGroup group;

	ShareItemClickListener(TaskDetailGroup group) {
		this.group = group;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		group.dismissSharePopup();
		TaskInfo task = group.getTaskInfo();
		if (task == null) {
			return;
		}
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_TEXT, task.mFileName + " " + task.mUrl);
		group.startActivity(Intent.createChooser(send, group.getString(group.shareTitleIds[position])));
	}
}
