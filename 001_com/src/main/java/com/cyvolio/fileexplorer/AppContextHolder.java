package com.cyvolio.fileexplorer;

import android.content.Context;
import android.os.AsyncTask;

import com.cyvolio.downloadprovider.app.BrothersApplication;

/**
 * The file explorer's process-wide state: the application context, whether the user is signed in
 * to the explorer's cloud, and the running sign-in and start-up tasks.
 */
public class AppContextHolder {

    private static AppContextHolder instance;

    public Context context;
    public boolean signedIn;
    public AsyncTask signInTask;
    public AsyncTask initTask;
    /** The private folder is part of this version of the explorer. */
    public boolean privateFolderEnabled = true;

    public static synchronized AppContextHolder getInstance() {
        if (instance == null) {
            instance = new AppContextHolder();
        }
        return instance;
    }

    /** Takes the application's context. */
    public static void init() {
        init(BrothersApplication.getInstance());
    }

    public static void init(Context context) {
        AppContextHolder holder = getInstance();
        if (holder.context == null && context != null) {
            holder.context = context.getApplicationContext();
        }
    }

    public static Context getContext() {
        return getInstance().context;
    }
}
