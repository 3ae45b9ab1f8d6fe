package com.cyvolio.tdlive.sdk;

import android.content.Context;

import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.login.LoginManager;
import com.cyvolio.tdlive.modal.JsonWrapper;
import com.cyvolio.tdlive.protocol.XLLiveFollowRequest;
import com.cyvolio.tdlive.protocol.XLLiveGetUserInfoRequest;
import com.cyvolio.tdlive.protocol.XLLiveRequest;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The live screens' signed-in user: who it is comes from the app's sign-in (LoginHelper); what
 * the live server keeps of it (nickname, avatar, coin balance, privileged users) is fetched with
 * refreshUserInfo and handed to the UserInfoListeners.
 */
public class UserManager {

    public interface LoginCallback {
        void onLoginResult(boolean success);
    }

    public interface UserInfoListener {
        void onUserInfoChanged(int result, String msg, JsonWrapper json);
    }

    /** What a follow request changed, for the user it named. */
    public static class FollowUserInfo {
        public String userId;
        public boolean followed;
    }

    public interface FollowCallback {
        void onFollowChange(boolean changed, boolean isFollow, FollowUserInfo info);
    }

    private static UserManager instance;

    private final CopyOnWriteArrayList<UserInfoListener> listeners = new CopyOnWriteArrayList<UserInfoListener>();
    private JsonWrapper liveInfo = new JsonWrapper("{}");

    public static synchronized UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    public boolean isLoggedIn() {
        return LoginHelper.getInstance().isLoggedIn();
    }

    public String getUserId() {
        return isLoggedIn() ? String.valueOf(LoginHelper.getInstance().getUserId()) : "";
    }

    public String getSessionId() {
        String s = LoginHelper.getInstance().getSessionId();
        return s == null ? "" : s;
    }

    public String getNickname() {
        String nick = liveInfo.getString("nickname", "");
        if (nick.length() == 0) {
            nick = LoginHelper.getInstance().getNickname();
        }
        return nick == null ? "" : nick;
    }

    public String getAvatar() {
        String avatar = liveInfo.getString("avatar", "");
        if (avatar.length() == 0) {
            avatar = LoginHelper.getInstance().getAvatarUrl();
        }
        return avatar == null ? "" : avatar;
    }

    public long getCoinBalance() {
        return liveInfo.getLong("coin", 0L);
    }

    /** A settings key of this user's own: the key with the user id after it. */
    public String getUserKey(String key) {
        return key + "_" + getUserId();
    }

    /** Users the live server names as privileged (room managers, officials). */
    public boolean isPrivileged(String userId) {
        JsonWrapper list = liveInfo.getArray("privileged", "[]");
        for (int i = 0; i < list.getLength(); i++) {
            if (list.getString(i, "").equals(userId)) {
                return true;
            }
        }
        return false;
    }

    public void addListener(UserInfoListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(UserInfoListener listener) {
        listeners.remove(listener);
    }

    /** Asks the live server for the user's live info, then tells the listeners. */
    public void refreshUserInfo() {
        if (!isLoggedIn()) {
            return;
        }
        new XLLiveGetUserInfoRequest(getUserId()).send(new XLLiveRequest.JsonCallBack() {
            @Override
            public void onResponse(int rc, String message, JsonWrapper data) {
                if (rc == 0 && data != null) {
                    liveInfo = data.getObject("data", "{}");
                }
                for (UserInfoListener l : listeners) {
                    l.onUserInfoChanged(rc, message, liveInfo);
                }
            }
        });
    }

    /** Runs the callback at once when signed in; otherwise opens the app's sign-in first. */
    public void checkLogin(Context context, String from, final LoginCallback callback) {
        if (isLoggedIn()) {
            callback.onLoginResult(true);
            return;
        }
        login(context, true, from, callback);
    }

    public void login(Context context, boolean showUi, String from, final LoginCallback callback) {
        LoginHelper.getInstance().login(context, new LoginManager.LoginCallback() {
            @Override
            public void onLoginResult(int errorCode, String message) {
                if (errorCode == 0) {
                    refreshUserInfo();
                }
                if (callback != null) {
                    callback.onLoginResult(errorCode == 0);
                }
            }
        }, 0);
    }

    /** Sends a follow request once the user is signed in; the callback hears the server's answer. */
    public void sendRequest(Context context, String from, final XLLiveFollowRequest request, final XLLiveRequest.ObjectCallBack callback) {
        checkLogin(context, from, new LoginCallback() {
            @Override
            public void onLoginResult(boolean success) {
                if (success) {
                    request.send(callback);
                } else {
                    callback.onResponse(-2, "not signed in", null);
                }
            }
        });
    }

    /** Sends a follow request once the user is signed in, and tells the callback what changed. */
    public void sendRequest(Context context, String from, final XLLiveFollowRequest request, final FollowCallback callback) {
        checkLogin(context, from, new LoginCallback() {
            @Override
            public void onLoginResult(boolean success) {
                if (!success) {
                    callback.onFollowChange(false, !request.isFollow(), null);
                    return;
                }
                request.send(new XLLiveRequest.JsonCallBack() {
                    @Override
                    public void onResponse(int rc, String message, JsonWrapper data) {
                        FollowUserInfo info = new FollowUserInfo();
                        info.userId = request.getUserId();
                        info.followed = rc == 0 ? request.isFollow() : !request.isFollow();
                        callback.onFollowChange(rc == 0, info.followed, info);
                    }
                });
            }
        });
    }
}
