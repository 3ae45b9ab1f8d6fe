package com.cyvolio.fileexplorer.cloud;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.cyvolio.fileexplorer.AppContextHolder;

import java.util.UUID;

/**
 * The private folder's lock: whether a pattern is stored, the salt that patterns are hashed with
 * (made once per installation), and the cloud sign-in that brings a pattern kept in the cloud.
 */
public class SignInHelper {

    public static boolean hasPassword(Context context) {
        return haibison.android.lockpattern.utils.a_2.a_3.a(context) != null;
    }

    public static synchronized String getPatternSalt() {
        AppContextHolder.init();
        SharedPreferences prefs = AppContextHolder.getContext().getSharedPreferences("lock_pattern_salt", Context.MODE_PRIVATE);
        String salt = prefs.getString("salt", null);
        if (salt == null) {
            salt = UUID.randomUUID().toString();
            prefs.edit().putString("salt", salt).commit();
        }
        return salt;
    }

    public static String getSalt() {
        return getPatternSalt();
    }

    public static void signIn(Activity activity) {
        CloudApi.getInstance(activity).signIn();
    }
}
