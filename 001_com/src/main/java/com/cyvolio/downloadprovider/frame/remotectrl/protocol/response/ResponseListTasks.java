/*
 * Reply holding a list of RemoteTask entries plus download and complete counts. mTasks is null
 * until assigned, and both counts start at zero.
 */
package com.cyvolio.downloadprovider.frame.remotectrl.protocol.response;

import com.cyvolio.downloadprovider.frame.remotectrl.task.RemoteTask;

import java.util.List;

public class ResponseListTasks extends Response {

    public List<RemoteTask> mTasks = null;
    public int mDownloadNum;

    public int mCompleteNum;

    public ResponseListTasks() {
    }

    public ResponseListTasks(Response another) {
        super(another);
    }
}
