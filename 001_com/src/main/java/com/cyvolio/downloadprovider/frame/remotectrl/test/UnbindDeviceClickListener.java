package com.cyvolio.downloadprovider.frame.remotectrl.test;

import com.cyvolio.downloadprovider.frame.remotectrl.device.RemoteDevice;
import com.cyvolio.downloadprovider.frame.remotectrl.logic.RemoteCtrlHelper;

/**
 * Test button "unbind".
 */
class UnbindDeviceClickListener extends RemoteTestAction {

    UnbindDeviceClickListener(RemoteTest activity) {
        super(activity, "unbind");
    }

    @Override
    void run(RemoteCtrlHelper helper, RemoteDevice device) {
        helper.unBind(pid(device), this);
    }
}
