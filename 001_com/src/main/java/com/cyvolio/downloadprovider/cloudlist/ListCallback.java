package com.cyvolio.downloadprovider.cloudlist;

/** Told once when a cloud list's first load has ended. */
public interface ListCallback {
    void onComplete(int result, int count);
}
