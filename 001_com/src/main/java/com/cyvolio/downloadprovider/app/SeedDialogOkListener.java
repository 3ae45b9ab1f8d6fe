package com.cyvolio.downloadprovider.app;

import android.content.DialogInterface;
import android.widget.Toast;

/** The seed dialog's "download": a task of all the torrent's files. */
final class SeedDialogOkListener implements DialogInterface.OnClickListener {
	private final BtCreateBtTask activity;
	private final SeedTaskParams params;
	private final String path;

	SeedDialogOkListener(BtCreateBtTask activity, SeedTaskParams params, String path) {
		this.activity = activity;
		this.params = params;
		this.path = path;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (activity.service == null || params.infos == null || params.infos.length == 0) {
			Toast.makeText(activity, "种子文件无法解析", Toast.LENGTH_SHORT).show();
			return;
		}
		String name = activity.getFileBaseName(path);
		boolean created = activity.service.createBtTask(path, name, params.allIndexes());
		int taskId = created ? activity.service.getTaskId(path) : -1;
		activity.onCreateTask(created, taskId);
		Toast.makeText(activity, created ? name + " 添加成功!" : "任务添加失败", Toast.LENGTH_SHORT).show();
	}
}
