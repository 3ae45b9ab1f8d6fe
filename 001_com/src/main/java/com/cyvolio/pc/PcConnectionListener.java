package com.cyvolio.pc;

/**
 * Told how a connect the phone started (PcConnectionManager.connect) ends: the PC and the state
 * reached (PHONE_CONNECTED, or PHONE_CONNECT_ERROR when no address of the PC answered).
 */
public interface PcConnectionListener {
    void onConnectStateChanged(PcDevice device, OldPCProtos$PhoneConnectState state);
}
