package com.cyvolio.downloadprovider.member.login;

import android.content.Context;
import android.text.TextUtils;

import com.cyvolio.downloadprovider.lixian.logic.GetUserInfoResp;
import com.cyvolio.downloadprovider.member.login.callback.LoginResultCallback;
import com.cyvolio.downloadprovider.member.login.callback.UserInfoListener;
import com.cyvolio.downloadprovider.member.login.ui.LoginFrom;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The login facade the newer screens call. It holds no state of its own: every answer comes from
 * LoginManager, so both names see the same signed-in user (signed out until a sign-in succeeds).
 * The fields userInfo, loginInfo, userData, account and userAccount all name the one UserData
 * view of that user; userId follows the state.
 */
public class LoginHelper {

    /** The signed-in user as the callers read it. */
    public static class UserData {
        public long getUserId() {
            return LoginManager.getInstance().getUserId();
        }

        public long getUid() {
            return getUserId();
        }

        public String getNickname() {
            return LoginManager.getInstance().getNickName();
        }

        public int getVipType() {
            return LoginManager.getInstance().getVipType();
        }

        public boolean isPlatinumVip() {
            return LoginManager.getInstance().isPlatinumVip();
        }

        /** The second membership of the user; the sign-in stand-in holds none, so null. */
        public com.cyvolio.downloadprovider.member.login.core.VipInfo getExtraVipInfo() {
            return null;
        }
    }

    private static LoginHelper sInstance;

    public final UserData userInfo = new UserData();
    public final UserData loginInfo = userInfo;
    public final UserData userData = userInfo;
    public final UserData account = userInfo;
    public final UserData userAccount = userInfo;
    /** The signed-in user's id, 0 when signed out. */
    public long userId = 0L;

    private String signature = "";
    private String phoneNumber = "";
    private int gender = 0;
    private String birthday = "";
    private String province = "";
    private String city = "";
    private String description = "";
    private LoginUtil$LoginWithoutGuiListener loginWithoutGuiListener;
    private GetUserInfoResp lixianUserInfo;
    private final CopyOnWriteArrayList<UserInfoListener> userInfoListeners = new CopyOnWriteArrayList<UserInfoListener>();

    private LoginHelper() {
        LoginManager.getInstance().addLoginStateListener(new LoginStateListener() {
            @Override
            public void onStateChanged(int state) {
                userId = LoginManager.getInstance().getUserId();
            }
        });
        LoginManager.getInstance().addUserInfoListener(new com.cyvolio.downloadprovider.member.login.UserInfoListener() {
            @Override
            public void onUserInfoChanged() {
                onRefreshUserInfoCompleted(true, 0);
            }
        });
    }

    public static synchronized LoginHelper getInstance() {
        if (sInstance == null) {
            sInstance = new LoginHelper();
        }
        return sInstance;
    }

    public boolean isLogged() {
        return LoginManager.getInstance().isLogged();
    }

    public boolean isLoggedIn() {
        return isLogged();
    }

    public long getUserId() {
        return LoginManager.getInstance().getUserId();
    }

    public String getSessionId() {
        return LoginManager.getInstance().getSessionId();
    }

    public String getUserName() {
        return LoginManager.getInstance().getUserName();
    }

    public String getNickName() {
        return LoginManager.getInstance().getNickName();
    }

    public String getNickname() {
        return getNickName();
    }

    public String getAvatarUrl() {
        return LoginManager.getInstance().getAvatarUrl();
    }

    public String getJumpkey() {
        return LoginManager.getInstance().getJumpKey();
    }

    public boolean isVip() {
        return LoginManager.getInstance().isVip();
    }

    public boolean isSuperVip() {
        return LoginManager.getInstance().isSuperVip();
    }

    public boolean isPlatinumMember() {
        return LoginManager.getInstance().isPlatinumVip();
    }

    public boolean isDiamondMember() {
        return LoginManager.getInstance().isDiamondVip();
    }

    public boolean isYearVip() {
        return LoginManager.getInstance().isYearVip();
    }

    public boolean isYearlyVip() {
        return isYearVip();
    }

    public int getVipLevel() {
        return LoginManager.getInstance().getVipLevel();
    }

    public int getLevel() {
        return getVipLevel();
    }

    public String getSignature() {
        return isLogged() ? signature : "";
    }

    public String getPhoneNumber() {
        return isLogged() ? phoneNumber : "";
    }

    public int getGender() {
        return isLogged() ? gender : 0;
    }

    public String getBirthday() {
        return isLogged() ? birthday : "";
    }

    public String getProvince() {
        return isLogged() ? province : "";
    }

    public String getCity() {
        return isLogged() ? city : "";
    }

    public String getUserDescription() {
        if (!isLogged()) {
            return "";
        }
        return TextUtils.isEmpty(description) ? signature : description;
    }

    /** The profile the user-info request answered. */
    public void setProfile(String signature, String phoneNumber, int gender, String birthday,
            String province, String city, String description) {
        this.signature = signature == null ? "" : signature;
        this.phoneNumber = phoneNumber == null ? "" : phoneNumber;
        this.gender = gender;
        this.birthday = birthday == null ? "" : birthday;
        this.province = province == null ? "" : province;
        this.city = city == null ? "" : city;
        this.description = description == null ? "" : description;
        LoginManager.getInstance().notifyUserInfoChanged();
    }

    /** The offline-download (lixian) account's answer: its space and task quota; null when it failed. */
    public void onLixianGetUserInfoResp(int errorCode, GetUserInfoResp info) {
        this.lixianUserInfo = errorCode == 0 && info != null && info.mResult == 0 ? info : null;
        LoginManager.getInstance().notifyUserInfoChanged();
    }

    public GetUserInfoResp getLixianUserInfo() {
        return isLogged() ? lixianUserInfo : null;
    }

    public void setLoginWithoutGuiListener(LoginUtil$LoginWithoutGuiListener listener) {
        this.loginWithoutGuiListener = listener;
    }

    /** A sign-in without the login screen ended; the listener hears the user and session. */
    public void onLoginWithoutGui(long uid, String sessionId) {
        LoginManager.getInstance().onLoginSuccess(uid, getUserName(), sessionId);
        if (loginWithoutGuiListener != null) {
            loginWithoutGuiListener.onLoginWithoutGui(String.valueOf(uid), sessionId);
        }
    }

    public void login(Context context, LoginManager.LoginCallback callback, int from) {
        LoginManager.getInstance().login(context, callback, from);
    }

    public void addLoginStateListener(LoginStateListener listener) {
        LoginManager.getInstance().addLoginStateListener(listener);
    }

    public void removeLoginStateListener(LoginStateListener listener) {
        LoginManager.getInstance().removeLoginStateListener(listener);
    }

    public void addLoginListener(LoginManager.LoginListener listener) {
        LoginManager.getInstance().addLoginListener(listener);
    }

    public void removeLoginListener(LoginManager.LoginListener listener) {
        LoginManager.getInstance().removeLoginListener(listener);
    }

    public void addLogoutListener(LoginManager.LoginListener listener) {
        LoginManager.getInstance().addLoginListener(listener);
    }

    public void removeLogoutListener(LoginManager.LoginListener listener) {
        LoginManager.getInstance().removeLoginListener(listener);
    }

    /** Told when a sign-in attempt ends (onLoginCompleted). */
    public void addLoginCompletedObserver(LoginManager.LoginListener observer) {
        addLoginListener(observer);
    }

    /** Told when the user signs out (onLogout). */
    public void addLogoutObserver(LoginManager.LoginListener observer) {
        addLogoutListener(observer);
    }

    /** Opens the login screen for `from`; the callback hears the result with `data` handed back. */
    public void login(Context context, LoginResultCallback callback, LoginFrom from, Object data) {
        startLogin(context, callback, from, data);
    }

    public void startLogin(Context context, LoginResultCallback callback, LoginFrom from) {
        startLogin(context, callback, from, null);
    }

    public void startLogin(Context context, final LoginResultCallback callback, LoginFrom from, final Object data) {
        LoginManager.LoginCallback answer = null;
        if (callback != null) {
            answer = new LoginManager.LoginCallback() {
                @Override
                public void onLoginResult(int errorCode, String message) {
                    callback.onLoginCompleted(errorCode == 0, errorCode, data);
                }
            };
        }
        LoginManager.getInstance().startLogin(context, answer, from == null ? 0 : from.ordinal());
    }

    public void addUserInfoListener(UserInfoListener listener) {
        if (listener != null) {
            userInfoListeners.addIfAbsent(listener);
        }
    }

    public void removeUserInfoListener(UserInfoListener listener) {
        userInfoListeners.remove(listener);
    }

    /** A refresh of the signed-in user's data ended: the user info listeners are told. */
    public void onRefreshUserInfoCompleted(boolean success, int errorCode) {
        for (UserInfoListener l : userInfoListeners) {
            l.onRefreshUserInfoCompleted(success, errorCode);
        }
    }
}
