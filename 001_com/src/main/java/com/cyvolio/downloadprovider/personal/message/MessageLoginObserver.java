package com.cyvolio.downloadprovider.personal.message;

import com.cyvolio.downloadprovider.member.login.LoginManager;

import java.util.concurrent.CopyOnWriteArrayList;

/** Tells the message screens when a sign-in ends: onLoginFinished on success, else onLoginFailed. */
public final class MessageLoginObserver implements LoginManager.LoginListener {
    public interface LoginListener {
        void onLoginFinished();

        void onLoginFailed();
    }

    private static MessageLoginObserver instance;
    private final CopyOnWriteArrayList<LoginListener> listeners = new CopyOnWriteArrayList<>();

    private MessageLoginObserver() {
        LoginManager.getInstance().addLoginListener(this);
    }

    public static synchronized MessageLoginObserver getInstance() {
        if (instance == null) {
            instance = new MessageLoginObserver();
        }
        return instance;
    }

    public void register(LoginListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void unregister(LoginListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onLoginCompleted(boolean success, int errorCode) {
        for (LoginListener l : listeners) {
            if (success) {
                l.onLoginFinished();
            } else {
                l.onLoginFailed();
            }
        }
    }
}
