package com.cyvolio.fileexplorer.cloud;

import android.content.Context;

import de.greenrobot.event.EventBus;

/**
 * Plain stand-in for the explorer's cloud account and lock service (a sign-in service the app can't
 * reach here): nobody is signed in; no recovery email is bound until createLock is sent one, which
 * it keeps (code 298); the other lock requests answer on the EventBus that they failed. The lock
 * status tells from the kept email (started, then finished once an email is bound). The private
 * folder's own lock pattern is kept on the phone and works without it.
 */
public class CloudApi {

    public static final int CODE_FAILED = -1;

    /** Told how a cloud check goes; each user overrides what it needs. */
    public abstract static class CloudApiListener {
        public void onStarted() {
        }

        public void onFinished() {
        }

        public void onCancelled() {
        }

        public void onEmailBound() {
        }

        public void onNoEmail() {
        }

        public void onFailure() {
        }
    }

    private static CloudApi instance;
    private String email;

    public static synchronized CloudApi getInstance(Context context) {
        if (instance == null) {
            instance = new CloudApi();
        }
        return instance;
    }

    public void signIn() {
        EventBus.getDefault().post(new SignInEvent(CODE_FAILED, null));
    }

    public void checkLockStatus(CloudApiListener listener) {
        listener.onStarted();
        if (email != null) listener.onFinished();
    }

    public void checkAccount(CloudApiListener listener) {
        listener.onNoEmail();
    }

    public void createLock(String pattern, String email) {
        this.email = email;
        EventBus.getDefault().post(new MessageEvent(298, "method_createLock"));
    }

    public void updateLock(String oldPattern, String newPattern) {
        EventBus.getDefault().post(new MessageEvent(CODE_FAILED, "method_updateLock"));
    }

    public void resetLock(String token, String pattern) {
        EventBus.getDefault().post(new MessageEvent(CODE_FAILED, "method_resetLock"));
    }
}
