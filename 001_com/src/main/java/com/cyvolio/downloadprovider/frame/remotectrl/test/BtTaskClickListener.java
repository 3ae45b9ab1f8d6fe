package com.cyvolio.downloadprovider.frame.remotectrl.test;

import android.os.Environment;

import com.cyvolio.downloadprovider.frame.remotectrl.device.RemoteDevice;
import com.cyvolio.downloadprovider.frame.remotectrl.logic.RemoteCtrlHelper;

/**
 * Test button "bt task".
 */
class BtTaskClickListener extends RemoteTestAction {

    BtTaskClickListener(RemoteTest activity) {
        super(activity, "bt task");
    }

    @Override
    void run(RemoteCtrlHelper helper, RemoteDevice device) {
        helper.createBtTask(pid(device), Environment.getExternalStorageDirectory() + "/remote_test.torrent", "remote_test", path(device), new int[] {0}, this);
    }
}
