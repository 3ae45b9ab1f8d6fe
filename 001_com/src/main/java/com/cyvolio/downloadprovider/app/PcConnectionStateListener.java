package com.cyvolio.downloadprovider.app;

import android.content.Intent;

import com.cyvolio.pc.OldPCProtos$PhoneConnectState;
import com.cyvolio.pc.PCConnectionTabActivity;
import com.cyvolio.pc.PcConnectionListener;
import com.cyvolio.pc.PcDevice;

/**
 * How the connect to the scanned PC ended: connected, the PC screen opens (when the scanner was
 * asked to open it) and the scanner closes; not connected, a message says so (the PC on another
 * Wi-Fi when the phone is not on the PC's one).
 */
final class PcConnectionStateListener implements PcConnectionListener {
    final CameraActivity activity;

    PcConnectionStateListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConnectStateChanged(PcDevice device, OldPCProtos$PhoneConnectState state) {
        synchronized (activity.pcLock) {
            if (!activity.pcConnecting) {
                return;
            }
            activity.pcConnecting = false;
        }
        activity.pcConnectionManager.removeListener(this);
        activity.dismissConnectingPopup();
        if (state == OldPCProtos$PhoneConnectState.PHONE_CONNECTED) {
            if (activity.startPcActivity) {
                activity.startActivity(new Intent(activity, PCConnectionTabActivity.class));
            }
            activity.finish();
        } else if (activity.isNetworkAvailable()) {
            activity.showConnectFailedDialog();
        } else {
            activity.showWifiConnectFailedDialog();
        }
    }
}
