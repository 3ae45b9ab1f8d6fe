package com.cyvolio.thundermp.filetrans;

/**
 * 传输任务
 *
 */
public class FileTransferTask
{
    public int mTaskId;

    public long mFileSize;

    public long mTransferedSize;

    /** 任务创建时间 */
    public long mCreateTime;

    public int mSpeed;

    public static int TASK_STATE_WAITTING = 0;

    public static int TASK_STATE_RUNNING = TASK_STATE_WAITTING + 1;

    public static int TASK_STATE_STOP = TASK_STATE_RUNNING + 1;

    public static int TASK_STATE_SUCCESS = TASK_STATE_STOP + 1;

    public static int TASK_STATE_ERR = TASK_STATE_SUCCESS + 1;

    public int mState;

    public String mSrcPath = null;

    /** 目标路径 */
    public String mDestPath = null;

    public String mFileName;

    /** 源文件的cid */
    public String mFileCid = null;

    /** PC网络标识符 */
    public String mPCPeerId = null;

    @Override
    public String toString()
    {
        String resID = "mTaskId:" + Integer.toString(mTaskId) + "mFileSize:" + Long.toString(mFileSize)
                + "mTransferedSize:" + Long.toString(mTransferedSize) + "mCreateTime:" + Long.toString(mCreateTime)
                + "mSpeed:" + Integer.toString(mSpeed) + "mState:" + Integer.toString(mState) + "mSrcPath:" + mSrcPath
                + "mDestPath:" + mDestPath + "mFileCid:" + mFileCid + "mPCPeerId:" + mPCPeerId;
        return resID;
    }
}
