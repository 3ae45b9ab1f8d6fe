package com.cyvolio.downloadprovider.remote.manager;

/**
 * The devices screen's manager: RemoteTaskManager's device search, under the names that screen
 * calls, with its own instance.
 */
public class RemoteDeviceManager extends RemoteTaskManager {
    private static RemoteDeviceManager instance;

    public static synchronized RemoteDeviceManager getInstance() {
        if (instance == null) {
            instance = new RemoteDeviceManager();
        }
        return instance;
    }

    public void requestDevices(String tag) {
        searchDevices(tag);
    }

    public void addListener(DeviceListener listener) {
        addDeviceListener(listener);
    }

    public void removeListener(DeviceListener listener) {
        removeDeviceListener(listener);
    }

    @Override
    public void release() {
        super.release();
        synchronized (RemoteDeviceManager.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }
}
