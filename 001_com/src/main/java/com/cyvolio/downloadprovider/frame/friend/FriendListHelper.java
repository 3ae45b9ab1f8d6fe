package com.cyvolio.downloadprovider.frame.friend;

import android.content.Context;

/**
 * The friend switch (share what friends download): off until the user turns it on in the friend
 * list. The channel lists send it with each request.
 */
public final class FriendListHelper {
    static final String PREFS = "friend_settings";
    static final String KEY_FRIEND_SWITCH = "friend_switch";
    private static final FriendListHelper INSTANCE = new FriendListHelper();

    private FriendListHelper() {
    }

    public static FriendListHelper getInstance() {
        return INSTANCE;
    }

    public boolean getFriendSwitch(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_FRIEND_SWITCH, false);
    }
}
