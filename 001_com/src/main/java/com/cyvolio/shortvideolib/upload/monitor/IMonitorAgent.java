/*
 * Contract for a content source: create installs the listener that receives content, and destroy
 * tears it down.
 */
package com.cyvolio.shortvideolib.upload.monitor;

public interface IMonitorAgent {
    void create(IMonitorListener handler);

    void destroy();
}
