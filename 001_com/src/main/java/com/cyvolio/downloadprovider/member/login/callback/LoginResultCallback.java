package com.cyvolio.downloadprovider.member.login.callback;

/**
 * The answer to one sign-in request of LoginHelper.login / startLogin: isSuccess, the error code
 * (0 on success) and the data the caller handed in with the request.
 */
public interface LoginResultCallback {
    void onLoginCompleted(boolean isSuccess, int errorCode, Object data);
}
