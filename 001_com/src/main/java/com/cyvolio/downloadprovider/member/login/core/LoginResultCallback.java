package com.cyvolio.downloadprovider.member.login.core;

/** The answer to one sign-in request, under the name the newer screens import. */
public interface LoginResultCallback extends com.cyvolio.downloadprovider.member.login.callback.LoginResultCallback {
}
