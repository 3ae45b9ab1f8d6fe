package com.cyvolio.downloadprovider.frame.remotectrl.test;

import com.cyvolio.downloadprovider.frame.remotectrl.device.RemoteDevice;
import com.cyvolio.downloadprovider.frame.remotectrl.logic.RemoteCtrlHelper;
import com.cyvolio.downloadprovider.frame.remotectrl.model.RemoteControlConfig;

/**
 * Test button "pause".
 */
class PauseTaskClickListener extends RemoteTestAction {
    private final RemoteControlConfig config;

    PauseTaskClickListener(RemoteTest activity, RemoteControlConfig config) {
        super(activity, "pause");
        this.config = config;
    }

    @Override
    void run(RemoteCtrlHelper helper, RemoteDevice device) {
        helper.pauseTask(pid(device), task(config), this);
    }
}
