/*
 * Monitor handler keyed by a String that registers with the UploadMonitorManager singleton, so
 * subclasses supply only handle.
 */
package com.cyvolio.shortvideolib.upload.monitor;

import android.content.Context;

public abstract class UploadMonitorHandler extends MonitorHandler<String> {

    public UploadMonitorHandler(String key) {
        super(key);
    }

    @Override
    public MonitorManager getManager() {
        return UploadMonitorManager.getInstance();
    }

    public abstract void handle(Context context, IMonitorContent content);
}
