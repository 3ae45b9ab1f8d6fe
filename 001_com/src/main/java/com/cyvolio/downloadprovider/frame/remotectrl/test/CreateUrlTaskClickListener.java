package com.cyvolio.downloadprovider.frame.remotectrl.test;

import com.cyvolio.downloadprovider.frame.remotectrl.device.RemoteDevice;
import com.cyvolio.downloadprovider.frame.remotectrl.logic.RemoteCtrlHelper;
import com.cyvolio.downloadprovider.frame.remotectrl.task.RemoteTaskCreate;

import java.util.List;

/**
 * Test button "create url task".
 */
class CreateUrlTaskClickListener extends RemoteTestAction {
    private final List<RemoteTaskCreate> tasks;

    CreateUrlTaskClickListener(RemoteTest activity, List<RemoteTaskCreate> tasks) {
        super(activity, "create url task");
        this.tasks = tasks;
    }

    @Override
    void run(RemoteCtrlHelper helper, RemoteDevice device) {
        helper.createUrlTask(pid(device), path(device), tasks, this);
    }
}
