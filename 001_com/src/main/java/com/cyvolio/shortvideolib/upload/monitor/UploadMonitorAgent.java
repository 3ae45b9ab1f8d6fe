/*
 * Process-wide bridge that forwards upload monitor content to whichever listener the manager last
 * installed. create stores the listener and marks the agent started, and destroy clears both.
 * handleMonitorContent passes content straight through and drops it while no listener is set.
 */
package com.cyvolio.shortvideolib.upload.monitor;

import android.content.Context;

import com.cyvolio.shortvideolib.XunleiShortVideoSdkImpl;
import com.cyvolio.downloadprovider.util.DebugLog;

import java.util.concurrent.atomic.AtomicBoolean;

public class UploadMonitorAgent implements IMonitorAgent {
    public static final String TAG = UploadMonitorAgent.class.getSimpleName();

    private Context context;
    private AtomicBoolean started;

    private IMonitorListener listener;

    private static volatile UploadMonitorAgent instance;

    /**
     * Double-checked locking on the volatile field builds a single instance lazily.
     */
    public static UploadMonitorAgent getInstance() {
        if (instance == null) {
            synchronized (UploadMonitorAgent.class) {
                if (instance == null) {
                    instance = new UploadMonitorAgent();
                }
            }
        }
        return instance;
    }

    private UploadMonitorAgent() {
        this.context = XunleiShortVideoSdkImpl.getApplicationContext();
        this.started = new AtomicBoolean(false);
    }

    @Override
    public void create(IMonitorListener handler) {
        started.getAndSet(true);
        // Each create replaces the previous listener, so only one listener is held at a time.
        this.listener = handler;
    }

    @Override
    public void destroy() {
        DebugLog.d(TAG, "xiaomi monitor agent destroyed.");
        this.listener = null;
        this.started.set(false);
    }

    public void handleMonitorContent(IMonitorContent content) {
        if (this.listener != null) {
            this.listener.handle(content);
        }
    }
}
