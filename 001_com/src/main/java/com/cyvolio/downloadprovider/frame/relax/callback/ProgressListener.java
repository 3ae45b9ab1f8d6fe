package com.cyvolio.downloadprovider.frame.relax.callback;

/** Told how far an offline download of the relax feed is: current of total. */
public interface ProgressListener {
    void onProgress(int current, int total);
}
