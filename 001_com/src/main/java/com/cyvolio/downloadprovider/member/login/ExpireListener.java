package com.cyvolio.downloadprovider.member.login;

/** Told by LoginManager when the signed-in user's membership is found to have ended. */
public interface ExpireListener {
    void onVipExpired();
}
