package com.cyvolio.downloadprovider.frame.remotectrl.test;

import com.cyvolio.downloadprovider.frame.remotectrl.device.RemoteDevice;
import com.cyvolio.downloadprovider.frame.remotectrl.logic.RemoteCtrlHelper;
import com.cyvolio.downloadprovider.frame.remotectrl.model.RemoteControlConfig;

/**
 * Test button "high speed".
 */
class HighSpeedChannelClickListener extends RemoteTestAction {
    private final RemoteControlConfig config;

    HighSpeedChannelClickListener(RemoteTest activity, RemoteControlConfig config) {
        super(activity, "high speed");
        this.config = config;
    }

    @Override
    void run(RemoteCtrlHelper helper, RemoteDevice device) {
        helper.openVipChannel(pid(device), task(config), this);
    }
}
