package com.cyvolio.downloadprovider.app;

import android.content.DialogInterface;
import android.net.Uri;

import com.cyvolio.downloadprovider.download.create.widget.BtFileExplorerDialogActivity;

import java.io.File;

/**
 * The torrent dialog of HoldUpBtActivity closed with OK after the torrent was read: its files
 * are chosen in the BT file list, which makes the task.
 */
final class TorrentLoadingDismissListener implements DialogInterface.OnDismissListener {
	final HoldUpBtActivity activity;

	TorrentLoadingDismissListener(HoldUpBtActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		if (activity.isFinishing()) {
			return;
		}
		if (activity.parsed && activity.seedInfos != null) {
			BtFileExplorerDialogActivity.start(activity, Uri.fromFile(new File(activity.torrentPath)), null, -1,
					0, "hold_up_bt", null, null);
		}
		activity.finish();
	}
}
