// Stand-in for the Qiniu cloud upload SDK (com.qiniu.android; the version that its caller uses is
// not served by a registry), named as its caller names it. No upload server is reached here: every
// upload answers failure through the completion handler.
// An upload host address.
package com.qiniu.android.a;

import java.net.URI;

public class ServiceAddress {
    public final URI a;

    public ServiceAddress(String address) {
        a = URI.create(address);
    }
}
