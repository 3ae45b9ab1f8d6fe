package com.cyvolio.downloadprovider.member.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.cyvolio.downloadprovider.login.LoginStatus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The signed-in state of the app's user: signed out until a sign-in succeeds (onLoginSuccess),
 * signed out again by logout or setLoginState(false). Listeners are told of each change.
 * The sign-in itself (the account server) is not part of the app: login/startLogin open the
 * login screen, whose result comes back through onLoginSuccess / onLoginFailed.
 */
public class LoginManager {

    /** Told when a sign-in attempt ends and when the user signs out. */
    public interface LoginListener {
        void onLoginCompleted(boolean success, int errorCode);

        default void onLogout() {
        }
    }

    /** Told when the signed-in state changes. */
    public interface LoginStateListener extends com.cyvolio.downloadprovider.member.login.LoginStateListener {
    }

    /** Told once the requested sign-in ends; errorCode 0 is success. */
    public interface LoginCallback {
        void onLoginResult(int errorCode, String message);
    }

    public static final int STATE_LOGOUT = 0;
    public static final int STATE_LOGGED = 1;

    /** The member types as the screens read getVipType(): 1 normal, 2 platinum, 3 diamond, 4 super. */
    public static final int VIP_TYPE_NONE = 0;
    public static final int VIP_TYPE_NORMAL = 1;
    public static final int VIP_TYPE_PLATINUM = 2;
    public static final int VIP_TYPE_DIAMOND = 3;
    public static final int VIP_TYPE_SUPER = 4;

    private static final String LOGIN_ACTIVITY = "com.cyvolio.downloadprovider.member.login.ui.LoginActivity";

    private static LoginManager sInstance;

    private boolean logged = false;
    private boolean loggingIn = false;
    private long userId = 0L;
    private String userName = "";
    private String nickName = "";
    private String sessionId = "";
    private String jumpKey = "";
    private String avatarUrl = "";
    private String avatarPath = "";
    private int userType = 0;
    private int vipType = VIP_TYPE_NONE;
    private int vipLevel = 0;
    private boolean vip = false;
    private boolean yearVip = false;
    private String expireDate = "";
    private int payId = 0;

    private final CopyOnWriteArrayList<LoginListener> loginListeners = new CopyOnWriteArrayList<LoginListener>();
    private final CopyOnWriteArrayList<com.cyvolio.downloadprovider.member.login.LoginStateListener> stateListeners =
            new CopyOnWriteArrayList<com.cyvolio.downloadprovider.member.login.LoginStateListener>();
    private final CopyOnWriteArrayList<LoginCallback> loginCallbacks = new CopyOnWriteArrayList<LoginCallback>();
    private final CopyOnWriteArrayList<LoginCallback> pendingCallbacks = new CopyOnWriteArrayList<LoginCallback>();
    private final CopyOnWriteArrayList<com.cyvolio.downloadprovider.member.login.LoginCallback> refreshCallbacks =
            new CopyOnWriteArrayList<com.cyvolio.downloadprovider.member.login.LoginCallback>();
    private final CopyOnWriteArrayList<AccountListener> accountListeners = new CopyOnWriteArrayList<AccountListener>();
    private final CopyOnWriteArrayList<UserInfoListener> userInfoListeners = new CopyOnWriteArrayList<UserInfoListener>();
    private final CopyOnWriteArrayList<VipListener> vipListeners = new CopyOnWriteArrayList<VipListener>();
    private final CopyOnWriteArrayList<LevelListener> levelListeners = new CopyOnWriteArrayList<LevelListener>();
    private final CopyOnWriteArrayList<UserDataListener> userDataListeners = new CopyOnWriteArrayList<UserDataListener>();
    private final CopyOnWriteArrayList<VipInfoListener> vipInfoListeners = new CopyOnWriteArrayList<VipInfoListener>();
    private final CopyOnWriteArrayList<LoginStatusListener> statusListeners = new CopyOnWriteArrayList<LoginStatusListener>();
    private final CopyOnWriteArrayList<UserStateListener> userStateListeners = new CopyOnWriteArrayList<UserStateListener>();
    private final CopyOnWriteArrayList<ExpireListener> expireListeners = new CopyOnWriteArrayList<ExpireListener>();
    private final CopyOnWriteArrayList<BalanceListener> balanceListeners = new CopyOnWriteArrayList<BalanceListener>();

    public static synchronized LoginManager getInstance() {
        if (sInstance == null) {
            sInstance = new LoginManager();
        }
        return sInstance;
    }

    // ---- the state ----

    public boolean isLogged() {
        return logged;
    }

    public boolean isLogin() {
        return logged;
    }

    public boolean isLoggedIn() {
        return logged;
    }

    public boolean isLogined() {
        return logged;
    }

    public boolean isOnline() {
        return logged && !TextUtils.isEmpty(sessionId);
    }

    public boolean isTokenValid() {
        return isOnline();
    }

    public boolean isLoggingIn() {
        return loggingIn;
    }

    public boolean isLogging() {
        return loggingIn;
    }

    public long getUserId() {
        return logged ? userId : 0L;
    }

    public String getUserName() {
        return logged ? userName : "";
    }

    public String getAccountName() {
        return getUserName();
    }

    public String getNickName() {
        return logged ? (TextUtils.isEmpty(nickName) ? userName : nickName) : "";
    }

    public String getSessionId() {
        return logged ? sessionId : "";
    }

    public String getUserToken() {
        return getSessionId();
    }

    public String getJumpKey() {
        return logged ? jumpKey : "";
    }

    public int getUserType() {
        return userType;
    }

    public String getAvatarUrl() {
        return logged ? avatarUrl : "";
    }

    public String getHeadPicUrl() {
        return getAvatarUrl();
    }

    public String getAvatarPath() {
        return logged ? avatarPath : "";
    }

    public String getHeadPicPath() {
        return getAvatarPath();
    }

    public int getPayId() {
        return payId;
    }

    // ---- membership ----

    public boolean isVip() {
        return logged && vip;
    }

    public boolean isXunleiVip() {
        return isVip();
    }

    public int getVipType() {
        return logged ? vipType : VIP_TYPE_NONE;
    }

    public int getVipLevel() {
        return logged ? vipLevel : 0;
    }

    public boolean isNormalVip() {
        return isVip() && vipType == VIP_TYPE_NORMAL;
    }

    public boolean isSuperVip() {
        return isVip() && vipType == VIP_TYPE_SUPER;
    }

    public boolean isPlatinumVip() {
        return isVip() && vipType == VIP_TYPE_PLATINUM;
    }

    public boolean isDiamondVip() {
        return isVip() && vipType == VIP_TYPE_DIAMOND;
    }

    public boolean isSpecialVip() {
        return isPlatinumVip() || isDiamondVip();
    }

    public boolean isYearVip() {
        return isVip() && yearVip;
    }

    /** The membership's end, "yyyy-MM-dd", or "" when there is none. */
    public String getExpireDate() {
        return logged ? expireDate : "";
    }

    public String getVipExpireDate() {
        return getExpireDate();
    }

    /** Whole days from today to the membership's end; 0 when it has ended or there is none. */
    public int getVipLeftDays() {
        Date end = parseDate(getExpireDate());
        if (end == null) {
            return 0;
        }
        long left = end.getTime() - System.currentTimeMillis();
        return left <= 0 ? 0 : (int) ((left + 86400000L - 1) / 86400000L);
    }

    public boolean isVipExpired() {
        return logged && vipType != VIP_TYPE_NONE && getVipLeftDays() == 0;
    }

    public boolean isVipValid() {
        return isVip() && !isVipExpired();
    }

    /** Offline (lixian) download is a member service. */
    public boolean canUseLixian() {
        return isVipValid();
    }

    private static Date parseDate(String date) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date.replace('/', '-').replace('.', '-'));
        } catch (ParseException e) {
            try {
                return new SimpleDateFormat("yyyyMMdd", Locale.US).parse(date);
            } catch (ParseException e2) {
                return null;
            }
        }
    }

    // ---- sign-in and sign-out ----

    /** Opens the login screen; the callback hears the result. */
    public void login(Context context, LoginCallback callback, int from) {
        startLogin(context, callback, from);
    }

    /**
     * Signs in with the login code a sign-up hands back (type, token). The account server that
     * would take the code is not part of the app: no code signs in, the attempt fails.
     */
    public void login(int type, String token, LoginCallback callback) {
        if (callback != null) {
            pendingCallbacks.add(callback);
        }
        onLoginFailed(-1);
    }

    public void startLogin(Context context, LoginCallback callback) {
        startLogin(context, callback, 0);
    }

    public void startLogin(Context context, LoginCallback callback, int from) {
        if (callback != null) {
            pendingCallbacks.add(callback);
        }
        if (logged) {
            notifyLoginResult(true, 0);
            return;
        }
        loggingIn = true;
        if (context != null) {
            Intent intent = new Intent();
            intent.setClassName(context, LOGIN_ACTIVITY);
            intent.putExtra("login_from", from);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            try {
                context.startActivity(intent);
            } catch (RuntimeException e) {
                loggingIn = false;
                notifyLoginResult(false, -1);
            }
        }
    }

    /** A sign-in succeeded: the user is signed in from now on. */
    public void onLoginSuccess(long userId, String userName, String sessionId) {
        this.userId = userId;
        this.userName = userName == null ? "" : userName;
        this.sessionId = sessionId == null ? "" : sessionId;
        this.logged = true;
        this.loggingIn = false;
        LoginStatus.getInstance().onLoginSuccess();
        notifyLoginResult(true, 0);
    }

    /** A sign-in failed: the state stays signed out. */
    public void onLoginFailed(int errorCode) {
        this.loggingIn = false;
        LoginStatus.getInstance().onLoginError(errorCode == 0 ? -1 : errorCode);
        notifyLoginResult(false, errorCode == 0 ? -1 : errorCode);
    }

    public void setUserInfo(String nickName, String avatarUrl, String jumpKey) {
        this.nickName = nickName == null ? "" : nickName;
        this.avatarUrl = avatarUrl == null ? "" : avatarUrl;
        this.jumpKey = jumpKey == null ? "" : jumpKey;
        notifyUserInfoChanged();
    }

    public void setVipInfo(boolean vip, int vipType, int vipLevel, String expireDate, boolean yearVip) {
        boolean levelChanged = this.vipLevel != vipLevel;
        this.vip = vip;
        this.vipType = vip ? vipType : VIP_TYPE_NONE;
        this.vipLevel = vipLevel;
        this.expireDate = expireDate == null ? "" : expireDate;
        this.yearVip = yearVip;
        notifyVipChanged();
        if (levelChanged) {
            for (LevelListener l : levelListeners) {
                l.onLevelChanged(vipLevel);
            }
        }
    }

    public void setLoginState(boolean logged) {
        if (logged) {
            if (!this.logged && userId != 0) {
                this.logged = true;
                notifyState();
            }
        } else {
            logout();
        }
    }

    public void logout(Context context, LoginCallback callback, int from) {
        logout();
        if (callback != null) {
            callback.onLoginResult(0, null);
        }
    }

    public void logout() {
        boolean was = logged;
        logged = false;
        loggingIn = false;
        userId = 0L;
        userName = "";
        nickName = "";
        sessionId = "";
        jumpKey = "";
        avatarUrl = "";
        avatarPath = "";
        vip = false;
        yearVip = false;
        vipType = VIP_TYPE_NONE;
        vipLevel = 0;
        expireDate = "";
        if (was) {
            for (LoginListener l : loginListeners) {
                l.onLogout();
            }
            for (AccountListener l : accountListeners) {
                l.onAccountChanged(false);
            }
            notifyState();
        }
    }

    /** Signs in again with the kept session, if there is one. */
    public void tryAutoLogin() {
        if (!logged && userId != 0 && !TextUtils.isEmpty(sessionId)) {
            onLoginSuccess(userId, userName, sessionId);
        }
    }

    public void checkLoginState() {
        if (logged && TextUtils.isEmpty(sessionId)) {
            logout();
        }
    }

    public void checkVipState() {
        if (vip && isVipExpired()) {
            vip = false;
            for (ExpireListener l : expireListeners) {
                l.onVipExpired();
            }
            notifyVipChanged();
        }
    }

    public void refreshVipState() {
        checkVipState();
    }

    public void refreshUserInfo() {
        notifyUserInfoChanged();
    }

    public void refreshExtendedInfo() {
        notifyUserInfoChanged();
    }

    public void getUserVipInfo() {
        checkVipState();
    }

    public static void requestVipInfo() {
        getInstance().checkVipState();
    }

    public static void refreshVipInfo() {
        getInstance().checkVipState();
    }

    public static void requestUserInfo() {
        getInstance().notifyUserInfoChanged();
    }

    public void notifyUserInfoChanged() {
        for (UserInfoListener l : userInfoListeners) {
            l.onUserInfoChanged();
        }
        for (UserDataListener l : userDataListeners) {
            l.onUserDataChanged();
        }
        notifyState();
    }

    public void notifyVipChanged() {
        for (VipListener l : vipListeners) {
            l.onVipChanged();
        }
        for (VipInfoListener l : vipInfoListeners) {
            l.onVipInfoChanged();
        }
        for (BalanceListener l : balanceListeners) {
            l.onBalanceChanged();
        }
        notifyState();
    }

    private void notifyState() {
        int state = logged ? STATE_LOGGED : STATE_LOGOUT;
        for (LoginStatusListener l : statusListeners) {
            l.onLoginStatusChanged(logged);
        }
        for (UserStateListener l : userStateListeners) {
            l.onUserStateChanged(state);
        }
        for (com.cyvolio.downloadprovider.member.login.LoginStateListener l : stateListeners) {
            l.onStateChanged(state);
        }
    }

    private void notifyLoginResult(boolean success, int errorCode) {
        for (LoginCallback c : pendingCallbacks) {
            c.onLoginResult(errorCode, null);
        }
        pendingCallbacks.clear();
        for (LoginCallback c : loginCallbacks) {
            c.onLoginResult(errorCode, null);
        }
        for (LoginListener l : loginListeners) {
            l.onLoginCompleted(success, errorCode);
        }
        for (com.cyvolio.downloadprovider.member.login.LoginStateListener l : stateListeners) {
            l.onLoginCompleted(success ? 0 : 1, errorCode);
        }
        for (com.cyvolio.downloadprovider.member.login.LoginCallback c : refreshCallbacks) {
            c.onRefreshDelayed(success);
        }
        if (success) {
            for (AccountListener l : accountListeners) {
                l.onAccountChanged(true);
            }
            notifyState();
        }
    }

    // ---- listeners ----

    public void addLoginListener(LoginListener listener) {
        if (listener != null && !loginListeners.contains(listener)) {
            loginListeners.add(listener);
        }
    }

    public void removeLoginListener(LoginListener listener) {
        loginListeners.remove(listener);
    }

    public void registerLoginListener(LoginListener listener) {
        addLoginListener(listener);
    }

    public void addListener(LoginListener listener) {
        addLoginListener(listener);
    }

    public void addLoginStateListener(com.cyvolio.downloadprovider.member.login.LoginStateListener listener) {
        if (listener != null && !stateListeners.contains(listener)) {
            stateListeners.add(listener);
        }
    }

    public void removeLoginStateListener(com.cyvolio.downloadprovider.member.login.LoginStateListener listener) {
        stateListeners.remove(listener);
    }

    public void registerLoginStateListener(com.cyvolio.downloadprovider.member.login.LoginStateListener listener) {
        addLoginStateListener(listener);
    }

    public void unRegisterLoginStateListener(com.cyvolio.downloadprovider.member.login.LoginStateListener listener) {
        removeLoginStateListener(listener);
    }

    public void addLoginCallback(LoginCallback callback) {
        if (callback != null && !loginCallbacks.contains(callback)) {
            loginCallbacks.add(callback);
        }
    }

    public void removeLoginCallback(LoginCallback callback) {
        loginCallbacks.remove(callback);
    }

    public void registerLoginCallback(LoginCallback callback) {
        addLoginCallback(callback);
    }

    public void addLoginCallback(com.cyvolio.downloadprovider.member.login.LoginCallback callback) {
        addOnce(refreshCallbacks, callback);
    }

    public void removeLoginCallback(com.cyvolio.downloadprovider.member.login.LoginCallback callback) {
        refreshCallbacks.remove(callback);
    }

    public void registerLoginCallback(com.cyvolio.downloadprovider.member.login.LoginCallback callback) {
        addLoginCallback(callback);
    }

    public void addLoginHandler(LoginHandler handler) {
        addLoginListener(handler);
    }

    public void removeLoginHandler(LoginHandler handler) {
        removeLoginListener(handler);
    }

    public void addObserver(LoginHandler handler) {
        addLoginListener(handler);
    }

    public void removeObserver(LoginHandler handler) {
        removeLoginListener(handler);
    }

    /** The sign-in task's listener (the older settings screen's name for a LoginListener). */
    public void addTaskListener(LoginListener listener) {
        addLoginListener(listener);
    }

    public void removeTaskListener(LoginListener listener) {
        removeLoginListener(listener);
    }

    public void addAccountListener(AccountListener listener) {
        addOnce(accountListeners, listener);
    }

    public void removeAccountListener(AccountListener listener) {
        accountListeners.remove(listener);
    }

    public void addUserInfoListener(UserInfoListener listener) {
        addOnce(userInfoListeners, listener);
    }

    public void removeUserInfoListener(UserInfoListener listener) {
        userInfoListeners.remove(listener);
    }

    public void addVipListener(VipListener listener) {
        addOnce(vipListeners, listener);
    }

    public void removeVipListener(VipListener listener) {
        vipListeners.remove(listener);
    }

    public void addLevelListener(LevelListener listener) {
        addOnce(levelListeners, listener);
    }

    public void removeLevelListener(LevelListener listener) {
        levelListeners.remove(listener);
    }

    public void addUserDataListener(UserDataListener listener) {
        addOnce(userDataListeners, listener);
    }

    public void removeUserDataListener(UserDataListener listener) {
        userDataListeners.remove(listener);
    }

    public void addVipInfoListener(VipInfoListener listener) {
        addOnce(vipInfoListeners, listener);
    }

    public void removeVipInfoListener(VipInfoListener listener) {
        vipInfoListeners.remove(listener);
    }

    public void addLoginStatusListener(LoginStatusListener listener) {
        addOnce(statusListeners, listener);
    }

    public void removeLoginStatusListener(LoginStatusListener listener) {
        statusListeners.remove(listener);
    }

    public void addUserStateListener(UserStateListener listener) {
        addOnce(userStateListeners, listener);
    }

    public void removeUserStateListener(UserStateListener listener) {
        userStateListeners.remove(listener);
    }

    public void addExpireListener(ExpireListener listener) {
        addOnce(expireListeners, listener);
    }

    public void removeExpireListener(ExpireListener listener) {
        expireListeners.remove(listener);
    }

    public void addBalanceListener(BalanceListener listener) {
        addOnce(balanceListeners, listener);
    }

    public void removeBalanceListener(BalanceListener listener) {
        balanceListeners.remove(listener);
    }

    private static <T> void addOnce(CopyOnWriteArrayList<T> list, T item) {
        if (item != null) {
            list.addIfAbsent(item);
        }
    }
}
