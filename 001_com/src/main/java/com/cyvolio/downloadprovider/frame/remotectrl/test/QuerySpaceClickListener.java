package com.cyvolio.downloadprovider.frame.remotectrl.test;

import com.cyvolio.downloadprovider.frame.remotectrl.device.RemoteDevice;
import com.cyvolio.downloadprovider.frame.remotectrl.logic.RemoteCtrlHelper;

/**
 * Test button "space".
 */
class QuerySpaceClickListener extends RemoteTestAction {

    QuerySpaceClickListener(RemoteTest activity) {
        super(activity, "space");
    }

    @Override
    void run(RemoteCtrlHelper helper, RemoteDevice device) {
        helper.queryBoxSpace(pid(device), this);
    }
}
