package com.cyvolio.downloadprovider.member.login;

/**
 * Told by LoginManager (addLoginCallback / registerLoginCallback) after each sign-in attempt, so
 * that a screen refreshes what depends on the user: isSuccess is true when the user is signed in.
 */
public interface LoginCallback {
    void onRefreshDelayed(boolean isSuccess);
}
