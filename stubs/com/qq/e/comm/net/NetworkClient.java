// Stand-in for the GDT ad SDK's network client (an ad service is not rebuilt).
package com.qq.e.comm.net;

import com.qq.e.comm.net.rr.Request;

public interface NetworkClient {
    enum Priority {
        High, Mid, Low
    }

    void submit(Request request, Priority priority);

    void submit(Request request, Priority priority, NetworkCallBack callBack);
}
