package com.cyvolio.downloadprovider.frame.user;

import com.cyvolio.downloadprovider.member.login.LoginManager;

/** The user's account as the older screens ask for it: a refresh of the signed-in user's state, and game links. */
public final class UserManager {
    private static final UserManager INSTANCE = new UserManager();

    private UserManager() {
    }

    public static UserManager getInstance() {
        return INSTANCE;
    }

    /** Checks again the sign-in state of the user, when it is the signed-in one. */
    public void refresh(String userId, int what) {
        if (String.valueOf(LoginManager.getInstance().getUserId()).equals(userId)) {
            LoginManager.getInstance().checkLoginState();
        }
    }

    /** A link that downloads a game: an Android package. */
    public boolean isGameUrl(String url) {
        return url != null && url.toLowerCase(java.util.Locale.ROOT).split("\\?")[0].endsWith(".apk");
    }
}
