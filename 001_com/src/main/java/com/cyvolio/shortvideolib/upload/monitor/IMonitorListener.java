/*
 * Callback through which an agent passes monitor content on to its manager.
 */
package com.cyvolio.shortvideolib.upload.monitor;

public interface IMonitorListener {
    void handle(IMonitorContent content);
}
