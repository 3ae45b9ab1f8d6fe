package com.cyvolio.downloadprovider.member.login;

/** Told by LoginManager when the signed-in user's data (nick name, avatar, ...) changes. */
public interface UserInfoListener {
    void onUserInfoChanged();
}
