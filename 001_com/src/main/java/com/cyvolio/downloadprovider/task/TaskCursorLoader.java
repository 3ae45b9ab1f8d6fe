package com.cyvolio.downloadprovider.task;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.CursorLoader;

/**
 * Loads the tasks of a DownloadManager query from DownloadProvider, again whenever the task
 * table changes.
 */
public class TaskCursorLoader extends CursorLoader {
	public TaskCursorLoader(Context context, Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		super(context, uri, projection, selection, selectionArgs, sortOrder);
	}
}
