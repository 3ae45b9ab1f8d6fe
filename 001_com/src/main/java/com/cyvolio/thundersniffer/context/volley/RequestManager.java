/*
 * Process-wide singleton that lazily builds one shared Volley RequestQueue through Toolbox, with
 * four network threads, the default disk-cache size and its own delivery executor. It also offers
 * a shared cached thread pool. An application Context must exist before the first queue request,
 * either passed in, set with setApplicationContext or registered through
 * ThunderSnifferContext.init.
 */
package com.cyvolio.thundersniffer.context.volley;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.cyvolio.thundersniffer.context.ThunderSnifferContext;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestManager {

    private static RequestQueue mRequestQueue = null;
    private static RequestManager ourInstance = new RequestManager();
    private static final int DEFAULT_NETWORK_THREAD_POOL_SIZE = 4;
    private Context mApplicationContext;
    private Executor mDeliveryExecutor = new DeliveryExecutor(this);

    public static RequestManager getInstance() {
        return ourInstance;
    }

    private RequestManager() {
    }

    public static RequestQueue requestQueue() {
        return getInstance().getRequestQueue(null);
    }

    public RequestQueue getRequestQueue(Context context) {
        // The queue is built once, so later context arguments or setApplicationContext calls do
        // not change it.
        if (mRequestQueue == null) {
            if (mApplicationContext == null) {
                if (context == null) {
                    // With no context given, this falls back to the one stored by
                    // ThunderSnifferContext.init. That is null if init was never called, and
                    // Toolbox then dereferences it.
                    mApplicationContext = ThunderSnifferContext.getApplicationContext();
                } else {
                    mApplicationContext = context.getApplicationContext();
                }
            }
            mRequestQueue = Toolbox.newRequestQueue(
                    mApplicationContext, null, -1, DEFAULT_NETWORK_THREAD_POOL_SIZE,
                    mDeliveryExecutor);
        }
        return mRequestQueue;
    }


    public Context getApplicationContext() {
        return mApplicationContext;
    }

    public void setApplicationContext(Context applicationContext) {
        mApplicationContext = applicationContext;
    }

    static ExecutorService sExecutorService;

    public static synchronized ExecutorService executorService() {
        if (sExecutorService == null) {
            sExecutorService = Executors.newCachedThreadPool();
        }
        return sExecutorService;
    }


}
