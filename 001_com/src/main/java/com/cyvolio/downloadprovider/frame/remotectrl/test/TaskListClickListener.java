package com.cyvolio.downloadprovider.frame.remotectrl.test;

import com.cyvolio.downloadprovider.frame.remotectrl.device.RemoteDevice;
import com.cyvolio.downloadprovider.frame.remotectrl.logic.RemoteCtrlHelper;

/**
 * Test button "tasks".
 */
class TaskListClickListener extends RemoteTestAction {

    TaskListClickListener(RemoteTest activity) {
        super(activity, "tasks");
    }

    @Override
    void run(RemoteCtrlHelper helper, RemoteDevice device) {
        helper.queryTasks(pid(device), this);
    }
}
