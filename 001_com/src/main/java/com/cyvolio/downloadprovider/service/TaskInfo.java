package com.cyvolio.downloadprovider.service;

import com.cyvolio.downloadprovider.vod.protocol.VodProtocolManager$VodVideoFormat;

/**
 * One download task as the engine (DownloadEngine) keeps it and the screens read it. The engine
 * fills the fields; the screens mostly read them.
 *
 * mTaskState: 0 waiting, 1 running, 2 paused, 3 finished, 4 failed, 5 deleted.
 * mTaskType: DownloadConstants.DownloadType (0 url, 1 bt, ...).
 */
public class TaskInfo {
	public static final int STATE_WAITING = 0;
	public static final int STATE_RUNNING = 1;
	public static final int STATE_PAUSED = 2;
	public static final int STATE_FINISHED = 3;
	public static final int STATE_FAILED = 4;
	public static final int STATE_DELETED = 5;

	public int mTaskId = -1;
	public int mTaskState;
	/**
	 * mTaskState in the codes the newer screens read (as the system DownloadManager counts):
	 * 1 waiting, 2 running, 4 paused, 8 finished, 16 failed or deleted.
	 */
	public int mTaskStatus = 1;
	public int mTaskType;
	public long mTaskFailedCode;
	public String mUrl;
	public String mRefUrl;
	public String cookie;
	public boolean isFromLX;
	/** Folder the file goes into, ending with a separator. */
	public String mFilePath;
	public String mFileName;
	/** Full path of the downloaded file (mFilePath + mFileName). */
	public String mLocalFileName;
	public long mFileSize;
	public String mFileSizeString;
	public long mDownloadedSize;
	public long mDownloadSpeed;
	/** In the summary of the task list (TaskListManager.getTaskInfo): how many tasks there are. */
	public int totalCount;
	/** Creation time in seconds. */
	public long mStartTime;
	public long mFinishTime;
	public String cid;
	public String gcid;
	public long mLxTaskId;
	public Object mParam;
	public boolean mIsOperating;
	public boolean mIsFileMissing;
	public boolean mIsSeen;

	/** Same values as mFileSize / mDownloadedSize, under the names the notification reads. */
	public long fileSize;
	public long downloadedSize;
	public int progress;
	public int task_type;
	public int sub_file_num;

	/** BT tasks: the torrent's info hash and title. */
	public String mBtInfoHash;
	public String mBtTaskTitle;
	public String mTitle;
	public String mIconUrl;

	public int mCanVodFlag;
	/** The format to stream the task's file in. */
	public VodProtocolManager$VodVideoFormat mVodFormat = VodProtocolManager$VodVideoFormat.flv;
	public int mAppInstalledType;
	public String mAppName;
	public String mAppVersion;

	// Channels of the original client's accelerators. The plain HTTP engine has only the
	// original channel, so these stay at their "not used" values.
	public long mOriginalChannelSpeed;
	public long mOriginalChannelDownloadedSize;
	public long mAcceleratedChannelSpeed;
	public long mHighSpeedChannelSpeed;
	public int mHighSpeedChannelState;
	public int mHighSpeedChannelErrorCode;
	public boolean mHighSpeedChannelUseable;
	public boolean mIsHighSpeedDone;
	public int isLiXianSpeedDone;
	public boolean mIsP2PMode;
	public boolean mHasP2PResource;
	public int mAllResourceCount;
	public int mConnectedResourceCount;
	public boolean mIsPcAssitTask;
	public boolean mIsPcAssitEnabled;
	public int mPcAssitState;
	public int mPcAssitECode;
	public long mPcChannelSpeed;
	private boolean mEnstrustedTask;
	private boolean mEnstrustedTaskReconning;
	private String mPcName;
	private boolean mEntrustShow;
	private boolean mAssistShow;

	public TaskInfo() {
	}

	public int getTaskId() {
		return mTaskId;
	}

	public int getTaskStatus() {
		return statusOf(mTaskState);
	}

	static int statusOf(int state) {
		switch (state) {
		case STATE_WAITING:
			return 1;
		case STATE_RUNNING:
			return 2;
		case STATE_PAUSED:
			return 4;
		case STATE_FINISHED:
			return 8;
		default:
			return 16;
		}
	}

	public boolean isBtTask() {
		return mTaskType == DownloadConstants.DownloadType.ETT_BT;
	}

	public boolean isQueryResources() {
		return mTaskState == STATE_RUNNING && mFileSize <= 0 && mDownloadSpeed == 0;
	}

	public boolean isLinkedResRare() {
		return isLinkedResRareByInternal();
	}

	public boolean isLinkedResRareByInternal() {
		return mTaskState == STATE_RUNNING && mAllResourceCount > 0 && mConnectedResourceCount == 0;
	}

	public boolean handleDeakLink() {
		return mTaskState == STATE_RUNNING && mDownloadSpeed == 0 && mDownloadedSize > 0;
	}

	public boolean isEnstrustedTask() {
		return mEnstrustedTask;
	}

	public boolean isEnstrustedTaskReconning() {
		return mEnstrustedTaskReconning;
	}

	public String getEnstrustedTaskReconnTime() {
		return "";
	}

	public long getEntrustDown() {
		return 0;
	}

	public long getPcAssistPcSpeed() {
		return mPcChannelSpeed;
	}

	public String getPcName() {
		return mPcName;
	}

	public boolean isPcTaskFinished() {
		return mIsPcAssitTask && mTaskState == STATE_FINISHED;
	}

	public void setEntrustShow(boolean show) {
		mEntrustShow = show;
	}

	public void setAssistShow(boolean show) {
		mAssistShow = show;
	}

	/** Full path of the file on disk. */
	public String getLocalFileName() {
		if (mFilePath == null || mFileName == null) {
			return mLocalFileName;
		}
		return mFilePath + mFileName;
	}

	/** Keeps the duplicate names the older screens read in step with the main ones. */
	public void syncAliases() {
		fileSize = mFileSize;
		downloadedSize = mDownloadedSize;
		mOriginalChannelSpeed = mDownloadSpeed;
		mOriginalChannelDownloadedSize = mDownloadedSize;
		progress = mFileSize > 0 ? (int) (mDownloadedSize * 100 / mFileSize) : 0;
		task_type = mTaskType;
		mLocalFileName = getLocalFileName();
		mTaskStatus = statusOf(mTaskState);
		if (mTitle == null) {
			mTitle = mFileName;
		}
		mIsFileMissing = mTaskState == STATE_FINISHED && mLocalFileName != null
				&& !new java.io.File(mLocalFileName).exists();
	}
}
