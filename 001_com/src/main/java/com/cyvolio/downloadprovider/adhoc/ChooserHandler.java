package com.cyvolio.downloadprovider.adhoc;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cyvolio.downloadprovider.app.ScanManager;

/**
 * The chooser's scan result: shows the count of each kind (1 video, 2 music, 3 photo, 7 installed
 * applications), opens the categories to clicks and puts the rescan button back.
 */
final class ChooserHandler extends Handler {
	private final AdhocChooserActivity activity;

	ChooserHandler(AdhocChooserActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what != ScanManager.MSG_SCAN_DONE) {
			return;
		}
		activity.videoText.setText("（" + ScanManager.getFiles(1).size() + "）");
		activity.musicText.setText("（" + ScanManager.getFiles(2).size() + "）");
		activity.picText.setText("（" + ScanManager.getFiles(3).size() + "）");
		activity.appText.setText("（" + ScanManager.getFiles(7).size() + "）");
		activity.sendMode = true;
		activity.picsMode = true;
		activity.showRightTitle();
	}
}
