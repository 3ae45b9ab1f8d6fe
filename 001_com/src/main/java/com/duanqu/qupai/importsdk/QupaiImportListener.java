/*
 * Callback contract for an import task's progress, completion and failure.
 */
package com.duanqu.qupai.importsdk;

public interface QupaiImportListener {
    void onProgress(int percent);

    void onCompletion();

    void onError(QupaiImportTask.ReturnCode returnCode);
}
