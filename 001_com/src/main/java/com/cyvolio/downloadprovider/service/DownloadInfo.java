/*
 * Per-task download record: new tasks start flagged new, with name counter 1.
 */
package com.cyvolio.downloadprovider.service;

public class DownloadInfo {
    
    public long mId;

    public String mOriginalFileName;

    public boolean mIsNewTask = true;
    
    public int mFileNameNum = 1;     // 是否出现重复的文件名，表示编号
    
}
