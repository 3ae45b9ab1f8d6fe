package com.cyvolio.downloadprovider.app;

import android.content.DialogInterface;

import java.io.File;
import java.util.List;

/**
 * OK on FileManagerDirActivity's delete dialog: deletes the selected files and folders (a folder
 * with its contents) off the main thread behind the progress dialog, then lists the folder again.
 */
final class DeleteConfirmListener implements DialogInterface.OnClickListener {
	final FileManagerDirActivity activity;
	final List paths;

	DeleteConfirmListener(FileManagerDirActivity activity, List paths) {
		this.activity = activity;
		this.paths = paths;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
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
}
