package com.cyvolio.thundermp.filetrans;

import android.os.Handler;
import android.os.Message;

import com.cyvolio.thundermp.util.Util;

import java.util.ArrayList;
import java.util.List;

public class FileTransferManagerHelper
{
    private static FileTransferManagerHelper fileTransManagerferHelper = null;
    private final static Object SynchronizedLock = new Object();

    private ArrayList<FileTransferCallback> fileTransferCallbacks = new ArrayList<FileTransferCallback>();

    private FileTransferManagerHelper()
    {
        System.loadLibrary("tmpserver");
        Util.log("Xlog", "FileTransferManagerHelper init");
        int ret = init();
        Util.log("Xlog", "init ret:" + ret);
    }

    public static FileTransferManagerHelper getInstance()
    {
        if (fileTransManagerferHelper == null)
        {
            synchronized (SynchronizedLock)
            {
                if (fileTransManagerferHelper == null)
                {
                    fileTransManagerferHelper = new FileTransferManagerHelper();
                }
            }
        }

        return fileTransManagerferHelper;
    }

    public void addFileTransferCallback(FileTransferCallback cb)
    {
        if (cb != null)
        {
            synchronized (this)
            {
                if (!fileTransferCallbacks.contains(cb))
                {
                    Util.log("Xlog", "FileTransferManagerHelper addFileTransferCallback");
                    fileTransferCallbacks.add(cb);
                }
            }
        }
    }

    public void removeFileTransferCallback(FileTransferCallback cb)
    {
        if (cb != null)
        {
            synchronized (this)
            {
                Util.log("Xlog", "FileTransferManagerHelper removeFileTransferCallback");
                fileTransferCallbacks.remove(cb);
            }
        }
    }

    public void onFileTransferTaskCreate(int taskId, long fileSize, String srcFilePath, String destFilePath)
    {
        Util.log("Xlog", "FileTransferManagerHelper onFileTransferTaskCreatesrcFilePath:" + srcFilePath
                + "destFilePath:" + destFilePath);
        handler.onFileTransferTaskCreate(taskId, fileSize, srcFilePath, destFilePath);
    }

    public void onFileTransferTaskProgressChanged(int taskId, long finishSize, int speed)
    {
        Util.log("Xlog", "FileTransferManagerHelper onFileTransferTaskProgressChanged");
        handler.onFileTransferTaskProgressChanged(taskId, finishSize, speed);
    }

    public void onFileTransferTaskEnd(long taskId, long errCode)
    {
        Util.log("Xlog", "FileTransferManagerHelper onFileTransferTaskEnd");
        handler.onFileTransferTaskEnd((int) taskId, (int) errCode);
    }

    List<FileTransferTask> finishedTransTasks = new ArrayList<FileTransferTask>();
    private boolean first = true;

    public List<FileTransferTask> getFinishedTransTasks()
    {
        Util.log("Xlog", "FileTransferManagerHelper getFileTransTasks");
        if (first)
        {
            finishedTransTasks.clear();
            FileTransferTask[] tasks = getTransTasks();
            if (tasks != null && tasks.length > 0)
            {
                for (int i = 0; i < tasks.length; i++)
                {
                    Util.log("Xlog", "FileTransferManagerHelper getFileTransTasks" + tasks[i].mDestPath + ","
                            + tasks[i].mFileSize + "," + tasks[i].mTransferedSize);
                    if (tasks[i].mFileSize == tasks[i].mTransferedSize)
                    {
                        tasks[i].mFileName = getFileNameFromPath(tasks[i].mDestPath);
                        finishedTransTasks.add(tasks[i]);
                    }
                }
            }
            first = false;
        }
        return finishedTransTasks;
    }

    public static String getFileNameFromPath(String path)
    {
        return path.substring(path.lastIndexOf("/") + 1);
    }

    public List<FileTransferTask> getFileTransTasks()
    {
        Util.log("Xlog", "FileTransferManagerHelper getFileTransTasks");
        FileTransferTask[] tasks = getTransTasks();
        if (tasks != null && tasks.length > 0)

        {
            List<FileTransferTask> list = new ArrayList<FileTransferTask>();
            for (int i = 0; i < tasks.length; i++)
            {
                tasks[i].mFileName = getFileNameFromPath(tasks[i].mDestPath);
                list.add(tasks[i]);
            }
            return list;
        }
        Util.log("Xlog", "FileTransferManagerHelper getFileTransTasks null");
        return null;
    }

    public FileTransferTask getFileTransTask(int taskId)
    {
        Util.log("Xlog", "FileTransferManagerHelper getFileTransTask" + taskId);
        FileTransferTask task = getTransTask(taskId);

        return task;
    }

    public int deleteFileTransTask(FileTransferTask task)
    {
        Util.log("Xlog", "FileTransferManagerHelper deleteFileTransTask" + task.mTaskId);
        int ret = deleteTransTask(task.mTaskId);
        Util.log("Xlog", "FileTransferManagerHelper ret:" + ret);
        if (ret == 0)
        {
            finishedTransTasks.remove(task);
        }

        return ret;
    }

    private native int init();

    private native FileTransferTask[] getTransTasks();

    private native FileTransferTask getTransTask(int taskId);

    private native int deleteTransTask(int taskId);

    private MessageHandler handler = new MessageHandler();

    private class MessageHandler extends Handler
    {
        private final static int MSG_TASKCREATE = 0;

        private final static int MSG_TASKPROGRESSCHANGED = 1;

        private final static int MSG_TASKEND = 2;

        public void onFileTransferTaskCreate(int taskId, long fileSize, String srcFilePath, String destFilePath)
        {
            TaskCreateInfo info = new TaskCreateInfo();
            info.taskId = taskId;
            info.fileSize = fileSize;
            info.srcFilePath = srcFilePath;
            info.destFilePath = destFilePath;
            obtainMessage(MSG_TASKCREATE, info).sendToTarget();
        }

        public class TaskCreateInfo
        {
            int taskId;

            long fileSize;

            String srcFilePath;

            String destFilePath;
        }

        public void onFileTransferTaskProgressChanged(int taskId, long finishSize, int speed)
        {
            TaskChangedInfo info = new TaskChangedInfo();
            info.taskId = taskId;
            info.finishSize = finishSize;
            info.speed = speed;
            obtainMessage(MSG_TASKPROGRESSCHANGED, info).sendToTarget();
        }

        public class TaskChangedInfo
        {
            int taskId;

            long finishSize;

            int speed;
        }

        public void onFileTransferTaskEnd(int taskId, int errCode)
        {
            TaskEndInfo info = new TaskEndInfo();
            info.taskId = taskId;
            info.errCode = errCode;
            obtainMessage(MSG_TASKEND, info).sendToTarget();
        }

        public class TaskEndInfo
        {
            int taskId;

            int errCode;
        }

        @Override
        public void handleMessage(Message msg)
        {
            synchronized (FileTransferManagerHelper.this)
            {

                switch (msg.what)
                {
                    case MSG_TASKCREATE:
                    {
                        Util.log("Xlog", "FileTransferManagerHelper MSG_TASKCREATE");
                        for (FileTransferCallback cb : new ArrayList<FileTransferCallback>(fileTransferCallbacks))
                        {
                            TaskCreateInfo info = (TaskCreateInfo) msg.obj;
                            cb.onFileTransferTaskCreate(info.taskId, info.fileSize, info.srcFilePath, info.destFilePath);
                        }
                    }
                        break;
                    case MSG_TASKPROGRESSCHANGED:
                    {
                        TaskChangedInfo info = (TaskChangedInfo) msg.obj;
                        Util.log("Xlog", "FileTransferManagerHelper MSG_TASKPROGRESSCHANGED");
                        for (FileTransferCallback cb : new ArrayList<FileTransferCallback>(fileTransferCallbacks))
                        {
                            cb.onFileTransferTaskProgressChanged(info.taskId, info.finishSize, info.speed);
                        }
                    }
                        break;
                    case MSG_TASKEND:
                    {
                        Util.log("Xlog",
                                "FileTransferManagerHelper MSG_TASKEND " + fileTransferCallbacks.size());
                        TaskEndInfo info = (TaskEndInfo) msg.obj;
                        FileTransferTask task = getTransTask(info.taskId);
                        if (task != null)
                        {
                            task.mFileName = getFileNameFromPath(task.mDestPath);
                            boolean contains = false;
                            for (FileTransferTask t : finishedTransTasks)
                            {
                                if (t.mTaskId == task.mTaskId)
                                {
                                    contains = true;
                                    break;
                                }
                            }
                            if (!contains)
                            {
                                finishedTransTasks.add(task);
                            }
                        }

                        for (FileTransferCallback cb : new ArrayList<FileTransferCallback>(fileTransferCallbacks))
                        {
                            Util.log("Xlog", "FileTransferManagerHelper MSG_TASKEND cb");
                            cb.onFileTransferTaskEnd(info.taskId, info.errCode);
                        }
                    }
                        break;
                    default:
                        break;
                }

            }

        }
    }
}
