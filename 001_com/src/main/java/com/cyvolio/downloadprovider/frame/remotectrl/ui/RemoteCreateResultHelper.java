/*
 * Shows creation-result tips one at a time through a lazily built singleton. The singleton
 * remembers the current tip, closes it if it is still showing, then shows a new tip named after
 * the device found for the given peer id.
 */
package com.cyvolio.downloadprovider.frame.remotectrl.ui;

import android.app.Activity;

import com.cyvolio.downloadprovider.frame.remotectrl.device.RemoteDevice;
import com.cyvolio.downloadprovider.frame.remotectrl.logic.RemoteCtrlHelper;
import com.cyvolio.downloadprovider.frame.remotectrl.view.RemoteCreateResultTip;

public class RemoteCreateResultHelper {
    private static RemoteCreateResultHelper instance = null;

    private RemoteCreateResultTip resultTip = null;

    private RemoteCreateResultHelper() {

    }

    /**
     * synchronized, so racing first calls still create only one instance.
     */
    public static synchronized RemoteCreateResultHelper getInstance() {
        if (instance == null) {
            instance = new RemoteCreateResultHelper();
        }
        return instance;
    }

    // 创建任务成功
    public void showSuccessTip(Activity activity, String peerid) {
        if (resultTip != null && resultTip.isShowing()) {
            // Errors from dismiss are swallowed so that the new tip is still shown.
            try {
                resultTip.dismiss();
            } catch (Exception e) {
            }
        }
        RemoteDevice remoteDevice = RemoteCtrlHelper.getInstance()
                .getDeviceByPid(peerid);
        // If no device matches the peer id, nothing new appears and resultTip keeps the old,
        // dismissed tip.
        if (remoteDevice != null) {
            resultTip = new RemoteCreateResultTip(activity, remoteDevice.mDeviceName, peerid);
            resultTip.show();
        }

    }
}
