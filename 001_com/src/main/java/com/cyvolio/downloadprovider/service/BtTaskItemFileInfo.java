package com.cyvolio.downloadprovider.service;

/**
 * One sub-file of a BT task, as the task's file list shows it.
 * mState uses the task states (TaskInfo): 0 waiting, 1 running, 2 paused, 3 finished, 4 failed.
 */
public class BtTaskItemFileInfo {
	public int mTaskId;
	public int mTaskType;
	public int mFileIndex;
	public String mFileName;
	/** Folder of the file inside the task folder ("" or ending with '/'). */
	public String mFilePath = "";
	public long mFileSize;
	public long mDonwloadedFileSize;
	public int mState;
}
