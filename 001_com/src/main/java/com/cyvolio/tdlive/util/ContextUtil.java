package com.cyvolio.tdlive.util;

import android.content.Context;

import com.cyvolio.tdlive.sdk.UserManager;

/** A key for per-user stored values: the signed-in user's id, or "guest". */
public final class ContextUtil {
    private ContextUtil() {
    }

    public static String getKey(Context context) {
        UserManager user = UserManager.getInstance();
        return user.isLoggedIn() ? user.getUserId() : "guest";
    }
}
