package com.cyvolio.downloadprovider.frame.remotectrl.test;

import com.cyvolio.downloadprovider.frame.remotectrl.device.RemoteDevice;
import com.cyvolio.downloadprovider.frame.remotectrl.logic.RemoteCtrlHelper;
import com.cyvolio.downloadprovider.frame.remotectrl.model.RemoteControlConfig;

/**
 * Test button "start".
 */
class StartTaskClickListener extends RemoteTestAction {
    private final RemoteControlConfig config;

    StartTaskClickListener(RemoteTest activity, RemoteControlConfig config) {
        super(activity, "start");
        this.config = config;
    }

    @Override
    void run(RemoteCtrlHelper helper, RemoteDevice device) {
        helper.startTask(pid(device), task(config), this);
    }
}
