package com.cyvolio.downloadprovider.member.login.net;

import com.cyvolio.downloadprovider.model.CollectItem;
import com.cyvolio.downloadprovider.model.CollectStore;

/** Adds and removes collected pages; they are kept on this device (CollectStore). */
public class CollectSyncClient {
    private static CollectSyncClient sInstance;

    public static synchronized CollectSyncClient getInstance() {
        if (sInstance == null) {
            sInstance = new CollectSyncClient();
        }
        return sInstance;
    }

    public boolean addCollect(CollectItem item) {
        return item != null && CollectStore.getInstance().add(item);
    }

    public boolean removeCollect(String url) {
        return CollectStore.getInstance().remove(url);
    }
}
