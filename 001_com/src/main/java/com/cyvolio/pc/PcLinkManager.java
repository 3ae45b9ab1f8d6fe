package com.cyvolio.pc;

import android.app.Activity;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.commonview.XLToast;

/**
 * Shows what the PC link tells the user (a PC linked or left, a PC's message) on the screen in
 * front; what comes while no screen is in front waits until one is resumed.
 */
public class PcLinkManager implements PcConnectListener {
    private static PcLinkManager instance;

    /** The screen in front; BaseActivityGroup sets it when resumed and clears it when destroyed. */
    public Activity currentActivity;
    private String pending;

    public static synchronized PcLinkManager getInstance() {
        if (instance == null) {
            instance = new PcLinkManager();
            PcConnectionManager.getInstance().addListener(instance);
        }
        return instance;
    }

    /** Shows the notice that waited for a screen. */
    public void onActivityResumed() {
        if (pending != null && currentActivity != null) {
            XLToast.showToast(currentActivity, pending);
            pending = null;
        }
    }

    private void tell(String text) {
        pending = text;
        onActivityResumed();
    }

    private static String name(PcConnectionInfo device) {
        String name = device.getDevice() == null ? null : device.getDevice().getName();
        return name == null ? "" : name;
    }

    @Override
    public void onPcConnected(PcConnectionInfo device) {
        tell(BrothersApplication.getInstance().getString(R.string.pc_link_connected, name(device)));
    }

    @Override
    public void onPcDisconnected(PcConnectionInfo device) {
    }

    @Override
    public void onPcMessage(PcConnectionInfo device, String message) {
        tell(message);
    }

    @Override
    public void onPcListUpdated(PcConnectionInfo[] deviceList) {
    }

    @Override
    public void onPcProgress(PcConnectionInfo device, int progress) {
    }
}
