package com.cyvolio.downloadprovider.login;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Whether the last sign-in failed, and who hears of sign-in errors. LoginManager reports each
 * failure here and clears the flag on success.
 */
public class LoginStatus {

    public interface Callback {
        void onError(int errorCode);
    }

    /** Days left of the membership when the settings screen last looked. */
    public static long expireDays = 0L;

    private static LoginStatus sInstance;

    public boolean loginFailed = false;
    private Callback callback;
    private final CopyOnWriteArrayList<Callback> callbacks = new CopyOnWriteArrayList<Callback>();

    public static synchronized LoginStatus getInstance() {
        if (sInstance == null) {
            sInstance = new LoginStatus();
        }
        return sInstance;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void addCallback(Callback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeCallback(Callback callback) {
        callbacks.remove(callback);
    }

    public void onLoginError(int errorCode) {
        loginFailed = true;
        if (callback != null) {
            callback.onError(errorCode);
        }
        for (Callback c : callbacks) {
            c.onError(errorCode);
        }
    }

    public void onLoginSuccess() {
        loginFailed = false;
    }
}
