// Stand-in for the Qiniu cloud upload SDK (com.qiniu.android; the version that its caller uses is
// not served by a registry), named as its caller names it. No upload server is reached here: every
// upload answers failure through the completion handler.
// Told how far an upload has gone.
package com.qiniu.android.c;

public interface p {
    void progress(String key, double percent);
}
