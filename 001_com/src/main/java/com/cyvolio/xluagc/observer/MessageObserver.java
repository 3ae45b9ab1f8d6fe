package com.cyvolio.xluagc.observer;

/**
 * Gets the messages of the service type it is registered for, each with its sequence id.
 */
public interface MessageObserver {
    void onMessage(String serviceType, String seqId, byte[] data);
}
