package com.cyvolio.downloadprovider.frame.remotectrl.test;

import com.cyvolio.downloadprovider.frame.remotectrl.device.RemoteDevice;
import com.cyvolio.downloadprovider.frame.remotectrl.logic.RemoteCtrlHelper;
import com.cyvolio.downloadprovider.frame.remotectrl.model.RemoteControlConfig;

/**
 * Test button "offline boost".
 */
class OfflineBoostClickListener extends RemoteTestAction {
    private final RemoteControlConfig config;

    OfflineBoostClickListener(RemoteTest activity, RemoteControlConfig config) {
        super(activity, "offline boost");
        this.config = config;
    }

    @Override
    void run(RemoteCtrlHelper helper, RemoteDevice device) {
        helper.openLixianChannel(pid(device), task(config), this);
    }
}
