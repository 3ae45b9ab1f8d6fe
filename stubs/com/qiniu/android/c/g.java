// Stand-in for the Qiniu cloud upload SDK (com.qiniu.android; the version that its caller uses is
// not served by a registry), named as its caller names it. No upload server is reached here: every
// upload answers failure through the completion handler.
// Makes the resume-record key of a file.
package com.qiniu.android.c;

import java.io.File;

public interface g {
    String gen(String key, File file);
}
