package com.cyvolio.pc;

/**
 * Told of the link with a PC: connected, disconnected, a message, the PCs found, a transfer's
 * progress.
 */
public interface PcConnectListener {
    void onPcConnected(PcDeviceInfo2 device);

    void onPcDisconnected(PcDeviceInfo2 device);

    void onPcMessage(PcDeviceInfo2 device, String message);

    void onPcListUpdated(PcDeviceInfo2[] deviceList);

    void onPcProgress(PcDeviceInfo2 device, int progress);
}
