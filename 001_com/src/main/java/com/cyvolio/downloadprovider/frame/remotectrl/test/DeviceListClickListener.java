package com.cyvolio.downloadprovider.frame.remotectrl.test;

import com.cyvolio.downloadprovider.frame.remotectrl.device.RemoteDevice;
import com.cyvolio.downloadprovider.frame.remotectrl.logic.RemoteCtrlHelper;

/**
 * Test button "devices".
 */
class DeviceListClickListener extends RemoteTestAction {

    DeviceListClickListener(RemoteTest activity) {
        super(activity, "devices");
    }

    @Override
    void run(RemoteCtrlHelper helper, RemoteDevice device) {
        helper.queryDevices(this);
    }
}
