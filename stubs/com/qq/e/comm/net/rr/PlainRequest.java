// Stand-in for the GDT ad SDK's plain request (an ad service is not rebuilt).
package com.qq.e.comm.net.rr;

public class PlainRequest extends Request {
    public PlainRequest(String url, Method method, byte[] postData) {
        super(url, method, postData);
    }
}
