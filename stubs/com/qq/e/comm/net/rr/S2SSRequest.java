// Stand-in for the GDT ad SDK's report to its own server (an ad service is not rebuilt): a JSON body
// posted to the address.
package com.qq.e.comm.net.rr;

public class S2SSRequest extends Request {
    public S2SSRequest(String url, byte[] postData) {
        super(url, Method.POST, postData);
        addHeader("Content-Type", "application/json");
    }
}
