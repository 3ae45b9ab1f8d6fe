// Stand-in for the Qupai video SDK (outside code that no registry serves): the transcoder's callbacks.
package com.duanqu.qupai.trim;

public interface Transcoder {
    interface OnProgressListener {
        void onProgress(int time);
    }

    interface OnCompletionListener {
        void onCompletion();

        void onError(int code);
    }
}
