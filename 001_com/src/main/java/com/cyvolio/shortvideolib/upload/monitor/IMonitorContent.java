/*
 * Monitor content exposes a key that MonitorManager uses to route it to the handlers registered
 * for that key.
 */
package com.cyvolio.shortvideolib.upload.monitor;

public interface IMonitorContent<T> {
    T getKey();
}
