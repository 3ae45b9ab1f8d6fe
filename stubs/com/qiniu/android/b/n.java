// Stand-in for the Qiniu cloud upload SDK (com.qiniu.android; the version that its caller uses is
// not served by a registry), named as its caller names it. Uploads go over HTTP to the upload host
// of the zone (the stand-in server, through the "dp.server" setting), which keeps the file.
// What one form upload posts: data or file, the form fields, the file name and its MIME type.
package com.qiniu.android.b;

import java.io.File;

public class n {
    public byte[] a;
    public File b;
    public com.qiniu.android.d.c c;
    public String d;
    public String e;
}
