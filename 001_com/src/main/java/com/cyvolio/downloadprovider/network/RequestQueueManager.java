package com.cyvolio.downloadprovider.network;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.cyvolio.downloadprovider.app.BrothersApplication;

/** The app's two volley queues: one for background requests, one for what the user waits on. */
public class RequestQueueManager {
    private static RequestQueueManager sInstance;
    private final RequestQueue mQueue;
    private final RequestQueue mMainQueue;

    private RequestQueueManager() {
        mQueue = Volley.newRequestQueue(BrothersApplication.getApplicationInstance());
        mMainQueue = Volley.newRequestQueue(BrothersApplication.getApplicationInstance());
    }

    public static synchronized RequestQueueManager getInstance() {
        if (sInstance == null) {
            sInstance = new RequestQueueManager();
        }
        return sInstance;
    }

    public RequestQueue getRequestQueue() {
        return mQueue;
    }

    public RequestQueue getMainRequestQueue() {
        return mMainQueue;
    }
}
