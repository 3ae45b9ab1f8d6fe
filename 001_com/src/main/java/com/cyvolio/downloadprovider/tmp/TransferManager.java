package com.cyvolio.downloadprovider.tmp;

import android.content.Context;
import android.content.Intent;

import com.cyvolio.downloadprovider.app.BrothersApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The files the PC transfer has brought to the phone, newest first, and the way to the transfer
 * screens.
 */
public final class TransferManager {
	private static final List<File> files = new ArrayList<File>();

	private TransferManager() {
	}

	/** A file already in the list moves to the top. */
	public static synchronized void addFile(String filePath) {
		File file = new File(filePath);
		files.remove(file);
		files.add(0, file);
	}

	public static synchronized void removeFile(File file) {
		files.remove(file);
	}

	/** A copy: the screens change their own list. */
	public static synchronized List<File> getFiles() {
		return new ArrayList<File>(files);
	}

	/** Opens the transfer file list; the file, when given, is added to the list. */
	public static void startFileListActivity(short fromType, String filePath, String reportPageShow,
			String reportFormat) {
		Context context = BrothersApplication.getInstance().getApplicationContext();
		Intent intent = new Intent(context, PCTransferFileListActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("extra_from_type", fromType);
		intent.putExtra("extra_file_path", filePath);
		intent.putExtra("intent_key_report_page_show", reportPageShow);
		intent.putExtra("intent_key_report_format", reportFormat);
		context.startActivity(intent);
	}

	/** Shows the transfer screen in the given state (see PCTransferActivity.handleIntent). */
	public static void startTransferActivity(short state) {
		Context context = BrothersApplication.getInstance().getApplicationContext();
		Intent intent = new Intent(context, PCTransferActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("intent_key_transfer_state", state);
		context.startActivity(intent);
	}
}
