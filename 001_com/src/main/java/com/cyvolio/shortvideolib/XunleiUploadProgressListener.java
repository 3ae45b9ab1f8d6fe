/*
 * Declares a single callback that receives an upload mission's progress updates.
 */
package com.cyvolio.shortvideolib;

public interface XunleiUploadProgressListener {
    void uploadProgress(XunleiUploadMission task);
}
