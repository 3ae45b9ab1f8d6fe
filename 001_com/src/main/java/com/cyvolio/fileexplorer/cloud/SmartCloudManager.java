package com.cyvolio.fileexplorer.cloud;

import android.content.Context;
import android.util.Log;

/**
 * Plain stand-in for the explorer's cloud sync (a cloud service the app can't reach here): a sync
 * started while the private area is open has nothing to reach and ends at once.
 */
public class SmartCloudManager {
    private static SmartCloudManager instance;

    public static synchronized SmartCloudManager getInstance(Context context) {
        if (instance == null) {
            instance = new SmartCloudManager();
        }
        return instance;
    }

    public void start() {
        Log.i("SmartCloudManager", "no cloud to sync with");
    }
}
