package com.cyvolio.xluagc.observer;

/**
 * Told the answer of a short-connection request (result 0), or why it has none.
 */
public interface CommunicateObserver {
    void onResponse(int result, byte[] data);
}
