package com.cyvolio.xluagc.observer;

/**
 * Told when the user is checked in elsewhere and this client is put out.
 */
public interface KickoutNotify {
    void onKickout(String uid);
}
