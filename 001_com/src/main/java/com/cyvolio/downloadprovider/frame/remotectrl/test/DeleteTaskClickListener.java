package com.cyvolio.downloadprovider.frame.remotectrl.test;

import com.cyvolio.downloadprovider.frame.remotectrl.device.RemoteDevice;
import com.cyvolio.downloadprovider.frame.remotectrl.logic.RemoteCtrlHelper;
import com.cyvolio.downloadprovider.frame.remotectrl.model.RemoteControlConfig;
import com.cyvolio.downloadprovider.frame.remotectrl.task.RemoteTaskCreate;

import java.util.List;

import java.util.Collections;

/**
 * Test button "delete".
 */
class DeleteTaskClickListener extends RemoteTestAction {
    private final RemoteControlConfig config;

    DeleteTaskClickListener(RemoteTest activity, RemoteControlConfig config) {
        super(activity, "delete");
        this.config = config;
    }

    @Override
    void run(RemoteCtrlHelper helper, RemoteDevice device) {
        helper.deleteTask(pid(device), Collections.singletonList(task(config)), false, this);
    }
}
