package com.cyvolio.downloadprovider.member.login;

/** Told by LoginManager when the signed-in state changes: logged is true while a user is signed in. */
public interface LoginStatusListener {
    void onLoginStatusChanged(boolean logged);
}
