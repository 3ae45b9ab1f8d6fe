package com.cyvolio.xluagc.observer;

/**
 * Told how a user's check-in on the long connection ends (result 0: checked in).
 */
public interface UserCheckInEventListener {
    void onCheckInEvent(int result, String uid);
}
