// Stand-in for the Qiniu cloud upload SDK (com.qiniu.android; the version that its caller uses is
// not served by a registry), named as its caller names it. Uploads go over HTTP to the upload host
// of the zone (the stand-in server, through the "dp.server" setting), which keeps the file.
// Keeps resume records of chunked uploads in a folder.
package com.qiniu.android.c.a;

import java.io.File;
import java.io.IOException;

public class a_2 {
    public final String directory;

    public a_2(String directory) throws IOException {
        File dir = new File(directory);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot make " + directory);
        }
        this.directory = directory;
    }
}
