package com.cyvolio.downloadprovider.util.share;

import android.app.Activity;

/** What the app shares about its tasks: the screen a task was made on (its share info). */
public class ShareManager {
    private static final ShareManager INSTANCE = new ShareManager();

    public static ShareManager getInstance() {
        return INSTANCE;
    }

    /** The screen's name, handed on with a task made there. */
    public String getShareInfo(Activity activity) {
        return activity.getClass().getSimpleName();
    }

    /** Drops a share still being prepared for the url; shares here go out at once, so none waits. */
    public void cancelShare(String url) {
    }
}
