// Stand-in for the Qiniu cloud upload SDK (com.qiniu.android; the version that its caller uses is
// not served by a registry), named as its caller names it. Uploads go over HTTP to the upload host
// of the zone (the stand-in server, through the "dp.server" setting), which keeps the file.
// An upload host address.
package com.qiniu.android.a;

import java.net.URI;

public class ServiceAddress {
    public final URI a;

    public ServiceAddress(String address) {
        a = URI.create(address);
    }
}
