/*
 * Receives progress updates and the completion notification of a photo composition.
 */
package com.duanqu.qupai.photo;

public interface PhotoComposeCallback {
    void onProgress(int progress);
    void onComplete(long sessionId);
}
