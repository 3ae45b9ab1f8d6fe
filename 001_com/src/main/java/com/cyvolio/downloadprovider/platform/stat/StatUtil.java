package com.cyvolio.downloadprovider.platform.stat;

import android.content.Context;

import com.cyvolio.downloadprovider.util.BtUrlLoader;
import com.cyvolio.downloadprovidercommon.concurrent.TaskExecutor;

/**
 * The statistics queue of the report boxes: each report ("u=table&u1=...") is sent, off the
 * caller's thread, to the statistics server, as ReportProtocol sends its own reports.
 */
public final class StatUtil {
    static final String REPORT_PREFIX = "http://stats.example/?";
    private static StatUtil sInstance;

    private StatUtil() {
    }

    public static synchronized void createInstance(Context context) {
        if (sInstance == null) {
            sInstance = new StatUtil();
        }
    }

    public static synchronized StatUtil getInstance() {
        return sInstance;
    }

    public void addStat(String report) {
        send(REPORT_PREFIX + report);
    }

    static void send(final String url) {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                new BtUrlLoader(url).run();
            }
        });
    }
}
