package com.cyvolio.downloadprovider.frame.remotectrl.test;

import com.cyvolio.downloadprovider.frame.remotectrl.device.RemoteDevice;
import com.cyvolio.downloadprovider.frame.remotectrl.logic.RemoteCtrlHelper;

/**
 * Test button "rename".
 */
class RenameClickListener extends RemoteTestAction {

    RenameClickListener(RemoteTest activity) {
        super(activity, "rename");
    }

    @Override
    void run(RemoteCtrlHelper helper, RemoteDevice device) {
        helper.rename(pid(device), "RemoteTest", this);
    }
}
