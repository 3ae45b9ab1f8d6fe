package com.cyvolio.xluagc.observer;

/**
 * Told the addresses a host name resolved to (result 0), or why it did not.
 */
public interface AGWHttpDNSObserver {
    void onAddrInfo(int result, String host, String[] addresses);
}
