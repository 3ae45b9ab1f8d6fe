/*
 * Reads download task fields from a Cursor supplied by the caller. Each lookup rewinds to the
 * first row and walks forward until _ID matches, leaving the cursor on that row, or past the end
 * when nothing matches. newTaskInfo and updateDatabase read the current row, so a successful
 * lookup has to position it first.
 */
package com.cyvolio.downloadprovider.service;

import android.content.ContentResolver;
import android.database.CharArrayBuffer;
import android.database.Cursor;

public class ProviderReader {
	private ContentResolver mResolver;
	private CharArrayBuffer mOldChars;
	private CharArrayBuffer mNewChars;
	private Cursor mCursor;

	public ProviderReader(ContentResolver resolver, Cursor cursor) {
		mResolver = resolver;
		mCursor = cursor;
	}

	/**
	 * 返回任务当前状态
	 */
	public int getTaskState(long taskID) {
		// Stays -1 when no row has this _ID.
		int taskState = -1;
		mCursor.moveToFirst();
		while (!mCursor.isAfterLast()) {
			Long id = getLong("_ID");
			if (taskID == id) {
				Integer state = getInt("TASK_STATE");
				taskState = state;
				break;
			}
			mCursor.moveToNext();
		}
		return taskState;
	}

	public int getTaskId(long taskID) {
		int taskid = -1;
		mCursor.moveToFirst();
		while (!mCursor.isAfterLast()) {
			Long id = getLong("_ID");
			if (taskID == id) {
				Integer tid = getInt("TASK_ID");
				taskid = tid;
				break;
			}
			mCursor.moveToNext();
		}
		return taskid;
	}

	public int getTaskNotify(long taskID) {
		// A missing row yields 0 here, not -1.
		int result = 0;
		mCursor.moveToFirst();
		while (!mCursor.isAfterLast()) {
			Long id = getLong("_ID");
			if (taskID == id) {
				Integer notify = getInt("SHOW_NOTIFY");
				result = notify;
				break;
			}
			mCursor.moveToNext();
		}
		return result;
	}

	public TaskInfo newTaskInfo(long taskID) {
		TaskInfo taskInfo = new TaskInfo();
		updateDatabase(taskID, taskInfo);
		return taskInfo;
	}

	public void updateDatabase(long taskID, TaskInfo taskInfo) {
		taskInfo.cid = getString(taskInfo.cid, "CID");
		taskInfo.mUrl = getString(taskInfo.mUrl, "URL");
		taskInfo.mFileName = getString(taskInfo.mFileName,
				"FILE_NAME");
		taskInfo.mTaskState = getInt("TASK_STATE");
	}

	private String getString(String oldValue, String columnName) {
		int colIndex = mCursor.getColumnIndexOrThrow(columnName);
		// With no previous value there is nothing to compare, so a new String is read.
		if (oldValue == null) {
			return mCursor.getString(colIndex);
		} else {
			if (mNewChars == null) {
				mNewChars = new CharArrayBuffer(128);
			}
			mCursor.copyStringToBuffer(colIndex, mNewChars);
			int length = mNewChars.sizeCopied;

			// Return the old object if the buffer contents haven't changed
			if (length == oldValue.length()) {
				if (mOldChars == null || mOldChars.sizeCopied < length) {
					mOldChars = new CharArrayBuffer(length);
				}
				char[] oldArray = mOldChars.data;
				char[] newArray = mNewChars.data;
				oldValue.getChars(0, length, oldArray, 0);
				// Compares from the end: old "abc" against "abd" differs at index 2 and returns a
				// new String, while "abc" against "abc" returns the old object.
				for (int i = length - 1; i >= 0; i--) {
					if (oldArray[i] != newArray[i]) {
						return new String(newArray, 0, length);
					}
				}
				return oldValue;
			}
			// Lengths differ, e.g. old "abc" and cursor "ab", so the copied text becomes a new
			// String.
			return new String(mNewChars.data, 0, length);
		}

	}

	private Integer getInt(String colname) {
		return mCursor.getInt(mCursor.getColumnIndexOrThrow(colname));
	}

	private Long getLong(String colname) {
		return mCursor.getLong(mCursor.getColumnIndexOrThrow(colname));
	}
}
