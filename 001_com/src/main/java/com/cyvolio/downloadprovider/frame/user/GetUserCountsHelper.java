package com.cyvolio.downloadprovider.frame.user;

import com.cyvolio.downloadprovider.util.BtUrlLoader;
import com.cyvolio.downloadprovidercommon.concurrent.TaskExecutor;

/**
 * Tells the points server of a user's operation (type 2: joined a resource group), off the
 * caller's thread; the points the user holds are read back by the user tab.
 */
public final class GetUserCountsHelper {
    private static final GetUserCountsHelper INSTANCE = new GetUserCountsHelper();

    private GetUserCountsHelper() {
    }

    public static GetUserCountsHelper getInstance() {
        return INSTANCE;
    }

    public void postUserOperation(String userId, int type) {
        final String url = "http://points.example/cgi-bin/integra_operation?userId=" + userId + "&type=" + type;
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                new BtUrlLoader(url).run();
            }
        });
    }
}
