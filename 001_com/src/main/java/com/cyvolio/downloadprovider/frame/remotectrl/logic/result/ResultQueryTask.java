/*
 * Result of a task-list query: unfinished and finished counts, which stay -1 until set, plus the
 * returned tasks.
 */
package com.cyvolio.downloadprovider.frame.remotectrl.logic.result;

import com.cyvolio.downloadprovider.frame.remotectrl.task.RemoteTask;

import java.util.List;

public class ResultQueryTask extends Result {
    public int mDownloadNum = -1;                   // 未完成任务数量
    public int mCompleteNum = -1;                   // 已完成任务数量
    public List<RemoteTask> mTasks;
}
