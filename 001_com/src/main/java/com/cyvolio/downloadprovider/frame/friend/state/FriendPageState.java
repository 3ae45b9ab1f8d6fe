package com.cyvolio.downloadprovider.frame.friend.state;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyvolio.downloadprovider.app.BrothersApplication;

/** Keeps how often the friend page was opened and the contact list was shown (the friend preferences). */
public final class FriendPageState {
    private FriendPageState() {
    }

    private static void count(String key) {
        SharedPreferences prefs = BrothersApplication.getInstance().getSharedPreferences("friend_page_state", Context.MODE_PRIVATE);
        prefs.edit().putInt(key, prefs.getInt(key, 0) + 1).putLong(key + "_time", System.currentTimeMillis()).commit();
    }

    public static void onPageCreated() {
        count("page_created");
    }

    public static void onContactListShown() {
        count("contact_list_shown");
    }
}
