package com.cyvolio.downloadprovider.member.login;

/**
 * Told by LoginManager when the signed-in account changes: a sign-in succeeded (logged true) or
 * the user signed out (logged false).
 */
public interface AccountListener {
    void onAccountChanged(boolean logged);
}
