package com.cyvolio.downloadprovider.frame.remotectrl.logic;

import com.cyvolio.downloadprovider.androidutil.AndroidConfig;
import com.cyvolio.downloadprovider.frame.remotectrl.user.ClientInfo;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.login.LoginManager;

/**
 * Hands a successful sign-in to the remote control as its client: the user id, session, VIP level
 * and jump key go into each request it sends.
 */
public class LoginCompletedObserver implements LoginManager.LoginListener {
    private static boolean observing;
    private final RemoteCtrlHelper helper;

    /**
     * Registers the remote control's sign-in and sign-out observers, once a process, when a remote
     * download screen first opens; a sign-in made before then is handed on at once.
     */
    public static synchronized void observe(RemoteCtrlHelper helper) {
        if (observing) {
            return;
        }
        observing = true;
        helper.registerLoginLis();
        if (LoginHelper.getInstance().isLoggedIn()) {
            new LoginCompletedObserver(helper).onLoginCompleted(true, 0);
        }
    }

    public LoginCompletedObserver(RemoteCtrlHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onLoginCompleted(boolean success, int errorCode) {
        if (!success) {
            return;
        }
        LoginHelper login = LoginHelper.getInstance();
        helper.onLogin(new ClientInfo(0, login.getSessionId(), String.valueOf(login.getUserId()),
                login.getVipLevel(), login.getJumpkey(), "android", AndroidConfig.getVersionName()));
    }
}
