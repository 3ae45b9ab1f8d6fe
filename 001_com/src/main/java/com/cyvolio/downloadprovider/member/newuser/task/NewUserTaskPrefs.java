package com.cyvolio.downloadprovider.member.newuser.task;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.member.login.LoginHelper;

/** The new-user task's kept values (e.g. the day the bar was closed), per signed-in user. */
public class NewUserTaskPrefs {
    /** Reads and writes of the task's preferences; writes land with commit(). */
    public static final class Store {
        private SharedPreferences prefs;
        private SharedPreferences.Editor editor;

        private SharedPreferences prefs() {
            if (prefs == null) {
                prefs = BrothersApplication.getInstance().getSharedPreferences("new_user_task", Context.MODE_PRIVATE);
                editor = prefs.edit();
            }
            return prefs;
        }

        public String getString(String key, String fallback) {
            return prefs().getString(key, fallback);
        }

        public Store putString(String key, String value) {
            prefs();
            editor.putString(key, value);
            return this;
        }

        public boolean commit() {
            prefs();
            return editor.commit();
        }
    }

    public final Store sp = new Store();

    /** The key of the day the bar was closed, for the signed-in user. */
    public static String getDateKey() {
        return "close_date_" + LoginHelper.getInstance().getUserId();
    }
}
