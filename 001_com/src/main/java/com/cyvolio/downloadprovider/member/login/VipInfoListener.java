package com.cyvolio.downloadprovider.member.login;

/** Told by LoginManager when the signed-in user's membership (type, level, expiry) changes. */
public interface VipInfoListener {
    void onVipInfoChanged();
}
