package com.cyvolio.fileexplorer;

import android.os.AsyncTask;

/** The private (cloud) area's state: locked behind its pattern, its running sync, and who hears of edit mode. */
public class SmartCloud {
    private static final SmartCloud instance = new SmartCloud();
    public boolean locked = true;
    public AsyncTask syncTask;
    public EditModeListener editModeListener;

    /** Told when the home list enters or leaves edit mode. */
    public interface EditModeListener {
        void onEditModeChanged(boolean editing);
    }

    public static SmartCloud getInstance() {
        return instance;
    }
}
