package com.cyvolio.pc;

/**
 * What the connection's listeners are told of a PC: the PC and whether the phone is linked to it.
 */
public class PcConnectionInfo {
    private final PcDevice device;
    private final boolean connected;

    PcConnectionInfo(PcDevice device, boolean connected) {
        this.device = device;
        this.connected = connected;
    }

    public PcDevice getDevice() {
        return device;
    }

    public boolean isConnected() {
        return connected;
    }
}
