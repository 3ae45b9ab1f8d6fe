// Stand-in for the Qiniu cloud upload SDK (com.qiniu.android; the version that its caller uses is
// not served by a registry), named as its caller names it. Uploads go over HTTP to the upload host
// of the zone (the stand-in server, through the "dp.server" setting), which keeps the file.
// Makes the resume-record key of a file.
package com.qiniu.android.c;

import java.io.File;

public interface g {
    String gen(String key, File file);
}
