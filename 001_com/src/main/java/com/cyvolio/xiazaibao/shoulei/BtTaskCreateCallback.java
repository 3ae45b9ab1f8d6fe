/*
 * Forwards a device's BT download task creation result to an XZBShouleiCallback, adding the device
 * and replacing the message with XZBDevice.getCreateTaskErrorMsg(errorCode). It then runs the
 * superclass handler, but only when a callback is present.
 */
package com.cyvolio.xiazaibao.shoulei;

import com.cyvolio.xiazaibao.sdk.XZBDevice;

class BtTaskCreateCallback extends XZBDevice.XZBDeviceCallback {
    final XZBShouleiUtil util;

    final XZBShouleiCallback callback;

    final XZBDevice xzbDevice;

    BtTaskCreateCallback(XZBShouleiUtil util, XZBShouleiCallback callback, XZBDevice xzbDevice) {
        this.util = util;
        this.callback = callback;
        this.xzbDevice = xzbDevice;
    }

    @Override
    public void cb_CreateBtDownloadTask(int errorCode, int addedNum, String errorMsg, Object object) {
        if (this.callback != null) {
            this.callback.cb_createBtTask(errorCode, addedNum, this.xzbDevice, XZBDevice.getCreateTaskErrorMsg(errorCode), object);
            super.cb_CreateBtDownloadTask(errorCode, addedNum, errorMsg, object);
        }
    }
}
