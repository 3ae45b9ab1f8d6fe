package com.cyvolio.tdlive.sdk;

import android.content.Context;

/**
 * The signed-in user as the voice screens see it (UserManager's user), with the private letters'
 * unread count and the user's token for the IM service.
 */
public class UserSession {

    private static UserSession instance;
    private int unreadCount;

    public static synchronized UserSession getInstance() {
        if (instance == null) {
            instance = new UserSession();
        }
        return instance;
    }

    public boolean isLoggedIn() {
        return UserManager.getInstance().isLoggedIn();
    }

    public String getUserId() {
        return UserManager.getInstance().getUserId();
    }

    public String getToken() {
        return UserManager.getInstance().getSessionId();
    }

    public String getSecret() {
        return UserManager.getInstance().getUserKey("secret");
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(Context context, int count) {
        unreadCount = count;
    }

    /** 1 is 男, 2 is 女, anything else unknown (""). */
    public String toSexName(int sex) {
        return sex == 1 ? "男" : sex == 2 ? "女" : "";
    }
}
