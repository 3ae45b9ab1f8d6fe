/*
 * Lazily created process-wide monitor manager for uploads, built with the SDK's application
 * context and using the UploadMonitorAgent singleton as its agent. getInstance uses double-checked
 * locking on a volatile field, so concurrent first calls construct only one manager.
 */
package com.cyvolio.shortvideolib.upload.monitor;

import android.content.Context;

import com.cyvolio.shortvideolib.XunleiShortVideoSdkImpl;

public class UploadMonitorManager extends MonitorManager<Long> {
    private static volatile UploadMonitorManager instance;

    public static UploadMonitorManager getInstance() {
        if (instance == null) {
            synchronized (UploadMonitorManager.class) {
                if (instance == null) {
                    Context context = XunleiShortVideoSdkImpl.getApplicationContext();
                    instance = new UploadMonitorManager(context);
                }
            }
        }
        return instance;
    }

    protected UploadMonitorManager(Context context) {
        super(context);
    }

    @Override
    protected IMonitorAgent getAgent() {
        return UploadMonitorAgent.getInstance();
    }
}
