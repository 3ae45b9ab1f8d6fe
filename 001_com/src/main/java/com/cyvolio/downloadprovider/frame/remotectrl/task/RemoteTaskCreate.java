/*
 * Describes a task to create, either from a URL and a name, or from a name with cid, gcid and file
 * size. Fields that the chosen constructor does not set stay null or zero.
 */
package com.cyvolio.downloadprovider.frame.remotectrl.task;

public class RemoteTaskCreate {
    public String mUrl = null; // url
    public String mTaskName = null; // 任务名称
    
    public String mCid = null; // BT任务CID
    public String mGcid = null; // BT任务Gcid
    public long mFileSize = 0; // BT文件大小

    public RemoteTaskCreate(String url, String name) {
        this.mUrl= url;
        this.mTaskName = name;
    }
    
    public RemoteTaskCreate(String name, String cid, String gcid, long filesize) {
        this.mTaskName = name;
        this.mCid = cid;
        this.mGcid = gcid;
        this.mFileSize = filesize;
    }
}
