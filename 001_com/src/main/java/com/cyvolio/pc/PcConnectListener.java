package com.cyvolio.pc;

/**
 * Told of the link with a PC: connected, disconnected, a message, the PCs found, a transfer's
 * progress.
 */
public interface PcConnectListener {
    void onPcConnected(PcConnectionInfo device);

    void onPcDisconnected(PcConnectionInfo device);

    void onPcMessage(PcConnectionInfo device, String message);

    void onPcListUpdated(PcConnectionInfo[] deviceList);

    void onPcProgress(PcConnectionInfo device, int progress);
}
