// Stand-in for the Qiniu cloud upload SDK (com.qiniu.android; the version that its caller uses is
// not served by a registry), named as its caller names it. No upload server is reached here: every
// upload answers failure through the completion handler.
// Asked whether an upload is cancelled.
package com.qiniu.android.c;

public interface n {
    boolean isCancelled();
}
