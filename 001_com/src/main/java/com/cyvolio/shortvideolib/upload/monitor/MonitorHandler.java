/*
 * Base class for an observer bound to one key. start registers it with the manager that its
 * subclass supplies, stop unregisters it, and in between the manager calls handle for content
 * carrying that key.
 */
package com.cyvolio.shortvideolib.upload.monitor;

import android.content.Context;

public abstract class MonitorHandler<T> {
    private MonitorManager manager;
    private T key;

    public MonitorHandler(T key) {
        // getManager runs before any subclass fields are set, so an override must not rely on
        // them. A null manager turns start and stop into no-ops.
        this.manager = getManager();
        this.key = key;
    }

    public abstract MonitorManager getManager();

    public abstract void handle(Context context, IMonitorContent content);

    public void start() {
        if (this.manager != null) {
            this.manager.addHandler(key, this);
        }
    }

    public void stop() {
        if (this.manager != null) {
            this.manager.removeHandler(key, this);
        }
    }

}
