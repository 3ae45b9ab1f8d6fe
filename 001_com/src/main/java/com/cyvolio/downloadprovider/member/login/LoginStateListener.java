package com.cyvolio.downloadprovider.member.login;

/**
 * Told when the signed-in state changes: onLoginCompleted after a sign-in attempt (errorCode 0 is
 * success), onStateChanged with 1 when signed in and 0 when signed out.
 */
public interface LoginStateListener {

    default void onLoginCompleted(int result, int errorCode) {
    }

    default void onStateChanged(int state) {
    }
}
