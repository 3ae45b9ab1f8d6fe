package com.cyvolio.downloadprovider.frame.remotectrl.test;

import com.cyvolio.downloadprovider.frame.remotectrl.device.RemoteDevice;
import com.cyvolio.downloadprovider.frame.remotectrl.logic.RemoteCtrlHelper;

/**
 * Test button "bind".
 */
class BindDeviceClickListener extends RemoteTestAction {
    /** The activation key of the device the test binds. */
    static final String BIND_KEY = "remote-test";

    BindDeviceClickListener(RemoteTest activity) {
        super(activity, "bind");
    }

    @Override
    void run(RemoteCtrlHelper helper, RemoteDevice device) {
        helper.bind(BIND_KEY, this);
    }
}
