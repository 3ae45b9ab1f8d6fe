package com.cyvolio.downloadprovider.member.login.net;

import android.os.Handler;

import com.cyvolio.downloadprovider.member.login.LoginManager;
import com.cyvolio.downloadprovider.member.login.LoginStateListener;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the sign-in answers to the handlers of the screens that show the account (registerHandler
 * / unregisterHandler), while at least one screen has called init and not yet release. A sign-in
 * attempt's end reaches each handler as MSG_LOGIN_RESULT (arg1: error code, 0 on success), a change
 * of the signed-in state as MSG_STATE_CHANGED (arg1: 1 signed in, 0 signed out). The account
 * server itself is not reached: the answers are LoginManager's.
 */
public class LoginNetHelper {
    public static final int MSG_LOGIN_RESULT = 1716850698;
    public static final int MSG_STATE_CHANGED = 1716858880;

    private static LoginNetHelper sInstance;

    private final CopyOnWriteArrayList<Handler> handlers = new CopyOnWriteArrayList<Handler>();
    private int users = 0;

    private final LoginStateListener stateListener = new LoginStateListener() {
        @Override
        public void onLoginCompleted(int result, int errorCode) {
            send(MSG_LOGIN_RESULT, errorCode);
        }

        @Override
        public void onStateChanged(int state) {
            send(MSG_STATE_CHANGED, state);
        }
    };

    public static synchronized LoginNetHelper getInstance() {
        if (sInstance == null) {
            sInstance = new LoginNetHelper();
        }
        return sInstance;
    }

    public synchronized void init() {
        if (users++ == 0) {
            LoginManager.getInstance().addLoginStateListener(stateListener);
        }
    }

    public synchronized void release() {
        if (users > 0 && --users == 0) {
            LoginManager.getInstance().removeLoginStateListener(stateListener);
        }
    }

    public void registerHandler(Handler handler) {
        if (handler != null) {
            handlers.addIfAbsent(handler);
        }
    }

    public void unregisterHandler(Handler handler) {
        handlers.remove(handler);
    }

    private void send(int what, int arg1) {
        for (Handler h : handlers) {
            h.obtainMessage(what, arg1, 0).sendToTarget();
        }
    }
}
