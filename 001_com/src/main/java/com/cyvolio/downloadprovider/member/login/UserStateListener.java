package com.cyvolio.downloadprovider.member.login;

/** Told by LoginManager when the signed-in state changes: LoginManager.STATE_LOGGED or STATE_LOGOUT. */
public interface UserStateListener {
    void onUserStateChanged(int state);
}
