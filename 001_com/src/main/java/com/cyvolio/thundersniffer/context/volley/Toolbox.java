/*
 * Builds and starts a Volley RequestQueue. It picks an HTTP stack when none is given, wraps it in
 * a BasicNetwork, chooses where responses are delivered, and backs the queue with a disk cache in
 * a "volley" folder of the app's cache directory.
 */
package com.cyvolio.thundersniffer.context.volley;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.http.AndroidHttpClient;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.android.volley.ExecutorDelivery;
import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HttpClientStack;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.HurlStack;

import java.io.File;
import java.util.concurrent.Executor;

public class Toolbox {

    private static final String DEFAULT_CACHE_DIR = "volley";

    private Toolbox() {
    }

    public static RequestQueue newRequestQueue(Context context, HttpStack stack, int diskCacheSize,
                                                 int threadPoolSize, Executor executor) {
        File cacheDir = new File(context.getCacheDir(), DEFAULT_CACHE_DIR);

        // Fallback if the package lookup fails. The user agent is used only by the HttpClientStack
        // branch below.
        String userAgent = "volley/0";
        try {
            String packageName = context.getPackageName();
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            userAgent = packageName + "/" + info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }

        if (stack == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                // API 9 and later use HurlStack, with BpUrlLoader::toServerUrl as the rewriter
                // applied to each request URL before connecting.
                stack = new HurlStack(BpUrlLoader::toServerUrl);
            } else {
                stack = new HttpClientStack(AndroidHttpClient.newInstance(userAgent));
            }
        }

        BasicNetwork network = new BasicNetwork(stack);
        ExecutorDelivery delivery;
        // Without an executor, responses and errors are posted to the main thread's Looper.
        if (executor == null) {
            delivery = new ExecutorDelivery(new Handler(Looper.getMainLooper()));
        } else {
            delivery = new ExecutorDelivery(executor);
        }

        RequestQueue queue;
        // A negative size keeps DiskBasedCache's built-in default limit; any other value is the
        // limit in bytes.
        if (diskCacheSize < 0) {
            queue = new RequestQueue(new DiskBasedCache(cacheDir), network, threadPoolSize,
                    delivery);
        } else {
            queue = new RequestQueue(
                    new DiskBasedCache(cacheDir, diskCacheSize), network, threadPoolSize,
                    delivery);
        }
        // start launches the cache dispatcher and threadPoolSize network dispatchers, so the
        // returned queue is already running.
        queue.start();

        return queue;
    }

}
