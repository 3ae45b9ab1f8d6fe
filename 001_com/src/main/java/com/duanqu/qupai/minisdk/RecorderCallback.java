/*
 * Callback set for recorder events: an error as a return code, progress, a finished part, slow CPU
 * and completion.
 */
package com.duanqu.qupai.minisdk;

/**
 * 用于实现录制相关回调
 *
 */
public interface RecorderCallback {
    void onError(RecorderInterface.ReturnCode err);
    void  onProgress(long duration_ms);
    void  onPartCompletion(long duration_ns);
    void  poorCpu();
    void  OnCompletion();
}
