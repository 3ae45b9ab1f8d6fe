package com.cyvolio.downloadprovider.app;

import android.content.DialogInterface;

import com.cyvolio.downloadprovider.service.BtTaskItemFileInfo;
import com.cyvolio.downloadprovider.service.DownloadService;
import com.cyvolio.downloadprovider.service.TaskInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * OK on FileManagerDirActivity's delete dialog: deletes the selected files and folders (a folder
 * with its contents) off the main thread behind the progress dialog, then lists the folder again.
 * OK on BTTaskDetailInfoActivity's: the chosen files of the BT task go (see deleteBtFiles).
 */
final class DeleteConfirmListener implements DialogInterface.OnClickListener {
	final FileManagerDirActivity activity;
	final List paths;
	final BTTaskDetailInfoActivity btPage;

	DeleteConfirmListener(FileManagerDirActivity activity, List paths) {
		this.activity = activity;
		this.paths = paths;
		this.btPage = null;
	}

	DeleteConfirmListener(BTTaskDetailInfoActivity btPage) {
		this.activity = null;
		this.paths = null;
		this.btPage = btPage;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (btPage != null) {
			btPage.deleting = true;
			btPage.deleteIndex = 0;
			btPage.deleteButton.setEnabled(false);
			btPage.showDialog("删除", "正在删除任务  0/" + btPage.selectedIndexes.size());
			btPage.deleteNextFile();
			new Thread(new Runnable() {
				@Override
				public void run() {
					deleteBtFiles();
				}
			}).start();
			return;
		}
		activity.progressDialog.show();
		new Thread(new Runnable() {
			@Override
			public void run() {
				for (Object path : paths) {
					File file = new File((String) path);
					if (file.isDirectory()) {
						activity.deleteRecursive(file);
					} else {
						file.delete();
					}
				}
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						activity.progressDialog.dismiss();
						activity.showNormalMode();
						activity.dirView.reload();
						activity.dirView.refresh();
					}
				});
			}
		}).start();
	}

	/**
	 * Through the download service: the chosen files leave the BT task (the task keeps the others)
	 * and their downloaded data is deleted; when all are chosen the task itself is deleted with its
	 * files. Then the page lists the files left.
	 */
	void deleteBtFiles() {
		TaskInfo task = BTTaskDetailInfoActivity.taskInfo;
		DownloadService service = DownloadService.getInstance();
		List files = btPage.fileAdapter.getFileList();
		List<Integer> kept = new ArrayList<Integer>();
		for (Object item : files) {
			BtTaskItemFileInfo file = (BtTaskItemFileInfo) item;
			if (btPage.selectedIndexes.contains(Integer.valueOf(file.mFileIndex))) {
				new File(task.mFilePath + file.mFilePath + file.mFileName).delete();
			} else {
				kept.add(Integer.valueOf(file.mFileIndex));
			}
		}
		if (service != null) {
			if (kept.isEmpty()) {
				service.deleteTask(task.mTaskId, true);
			} else {
				int[] indexes = new int[kept.size()];
				for (int i = 0; i < indexes.length; i++) {
					indexes[i] = kept.get(i).intValue();
				}
				service.getEngine().selectBtSubTasks(task.mTaskId, indexes);
			}
		}
		btPage.deleteSelectedFiles();
	}
}
