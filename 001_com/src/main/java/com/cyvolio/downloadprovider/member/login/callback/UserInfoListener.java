package com.cyvolio.downloadprovider.member.login.callback;

/**
 * Told by LoginHelper when a refresh of the signed-in user's data ends (success, error code 0 on
 * success).
 */
public interface UserInfoListener {
    void onRefreshUserInfoCompleted(boolean success, int errorCode);
}
