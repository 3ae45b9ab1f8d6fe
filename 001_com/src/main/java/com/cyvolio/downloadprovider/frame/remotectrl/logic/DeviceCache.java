package com.cyvolio.downloadprovider.frame.remotectrl.logic;

import com.cyvolio.downloadprovider.frame.remotectrl.device.RemoteDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * The bound devices of the signed-in user, as the last device query answered.
 */
class DeviceCache {
    private final List<RemoteDevice> devices = new ArrayList<RemoteDevice>();

    synchronized List<RemoteDevice> getDevices() {
        return new ArrayList<RemoteDevice>(devices);
    }

    synchronized void setDevices(List<RemoteDevice> list) {
        devices.clear();
        if (list != null) {
            devices.addAll(list);
        }
    }

    synchronized RemoteDevice getDeviceByPid(String pid) {
        for (RemoteDevice device : devices) {
            if (device.mPeerId != null && device.mPeerId.equals(pid)) {
                return device;
            }
        }
        return null;
    }

    synchronized void clear() {
        devices.clear();
    }
}
