// Stand-in for the Qupai video SDK (outside code that no registry serves): the SDK's HTTP client (the served OkHttp), made once.
package com.duanqu.qupai.httpfinal;

import okhttp3.OkHttpClient;

public class QupaiHttpFinal {
    private static final QupaiHttpFinal INSTANCE = new QupaiHttpFinal();
    private OkHttpClient client;

    public static QupaiHttpFinal getInstance() {
        return INSTANCE;
    }

    public synchronized void initOkHttpFinal() {
        if (client == null) {
            client = new OkHttpClient();
        }
    }

    public synchronized OkHttpClient getClient() {
        initOkHttpFinal();
        return client;
    }
}
