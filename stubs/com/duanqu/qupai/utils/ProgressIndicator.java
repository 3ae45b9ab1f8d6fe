// Stand-in for the Qupai video SDK (outside code that no registry serves): the progress of a recording.
package com.duanqu.qupai.utils;

public class ProgressIndicator {
    public interface ProgressListener {
        void onProgress(long durationMills);

        void onLimitReached();
    }
}
