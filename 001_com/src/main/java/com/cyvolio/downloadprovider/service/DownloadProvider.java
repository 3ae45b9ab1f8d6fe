package com.cyvolio.downloadprovider.service;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.List;

/**
 * The tasks for reading, at DownloadConstants.CONTENT_URI (the task table of DownloadEngine) and
 * DownloadManager.BT_SUB_TASK_URI (the sub-files of BT tasks; selection "TASK_ID=?"). Tasks are
 * changed only through DownloadService, so the provider is read-only.
 */
public class DownloadProvider extends ContentProvider {
	public static final String BT_TASK_ID = "bt_parent_id";
	public static final String BT_FILE_INDEX = "FILE_INDEX";
	public static final String BT_FILE_NAME = "FILE_NAME";
	public static final String BT_FILE_PATH = "FILE_PATH";
	public static final String BT_FILE_SIZE = "FILE_SIZE";
	public static final String BT_DOWNLOADED_SIZE = "DOWNLOADED_SIZE";
	public static final String BT_STATE = "STATE";

	private static final int DOWNLOADS = 1;
	private static final int DOWNLOAD_ID = 2;
	private static final int BT_SUB_TASKS = 3;
	private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

	static {
		MATCHER.addURI(DownloadConstants.AUTHORITY, DownloadConstants.CONTENT_URI_DIR, DOWNLOADS);
		MATCHER.addURI(DownloadConstants.AUTHORITY, DownloadConstants.CONTENT_URI_DIR + "/#", DOWNLOAD_ID);
		MATCHER.addURI(DownloadConstants.AUTHORITY, "bt_sub_tasks", BT_SUB_TASKS);
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		DownloadEngine.Store store = DownloadEngine.Store.get(getContext());
		Cursor cursor;
		switch (MATCHER.match(uri)) {
		case DOWNLOADS:
			cursor = store.query(projection, selection, selectionArgs, sortOrder);
			break;
		case DOWNLOAD_ID:
			cursor = store.query(projection, DownloadConstants._ID + "=?", new String[] {uri.getLastPathSegment()}, null);
			break;
		case BT_SUB_TASKS:
			cursor = btSubTasks(selectionArgs);
			break;
		default:
			throw new IllegalArgumentException("unknown uri " + uri);
		}
		cursor.setNotificationUri(getContext().getContentResolver(), DownloadConstants.CONTENT_URI);
		return cursor;
	}

	private Cursor btSubTasks(String[] selectionArgs) {
		MatrixCursor cursor = new MatrixCursor(new String[] {DownloadConstants._ID, BT_TASK_ID, BT_FILE_INDEX,
				BT_FILE_NAME, BT_FILE_PATH, BT_FILE_SIZE, BT_DOWNLOADED_SIZE, BT_STATE});
		DownloadService service = DownloadService.getInstance();
		if (service == null || selectionArgs == null || selectionArgs.length == 0) {
			return cursor;
		}
		int taskId = Integer.parseInt(selectionArgs[0]);
		List<BtTaskItemFileInfo> files = service.getEngine().getBtTaskFileList(taskId);
		for (BtTaskItemFileInfo f : files) {
			cursor.addRow(new Object[] {f.mFileIndex, f.mTaskId, f.mFileIndex, f.mFileName, f.mFilePath, f.mFileSize,
					f.mDonwloadedFileSize, f.mState});
		}
		return cursor;
	}

	@Override
	public String getType(Uri uri) {
		switch (MATCHER.match(uri)) {
		case DOWNLOADS:
			return DownloadConstants.CONTENT_TYPE;
		case DOWNLOAD_ID:
			return DownloadConstants.CONTENT_ITEM_TYPE;
		default:
			return null;
		}
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		throw new UnsupportedOperationException("tasks are made through DownloadService");
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException("tasks are deleted through DownloadService");
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException("tasks are changed through DownloadService");
	}
}
