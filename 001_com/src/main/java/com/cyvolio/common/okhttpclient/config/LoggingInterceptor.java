/*
 * OkHttp interceptor that logs each outgoing request's URL, body and headers and passes the
 * request down the chain. It then logs the reply's URL, headers and body and returns the reply
 * unchanged.
 */
package com.cyvolio.common.okhttpclient.config;

import com.cyvolio.common.okhttpclient.util.LogcatUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 打印发送的请求与接收的返回
 */
public class LoggingInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        //这个chain里面包含了request和response，所以你要什么都可以从这里拿
        Request request = chain.request();
        LogcatUtil.i("Okhttp", String.format("\u53d1\u9001\u8bf7\u6c42\uff1a%s %n [body]:%s %n [headers]:%s",
                request.url(), request.body(), request.headers()), null);

        //Okhttp分层方式的体现，链式调用，数据流向
        Response response = chain.proceed(request);
        // Only reached when proceed returns; an IOException from it propagates without any reply
        // log.
        LogcatUtil.i("Okhttp", String.format("\u63a5\u6536\u8fd4\u56de\uff1a %s %n [headers]:%s %n [body]\uff1a%s",
                response.request().url(), response.headers(), response.body()), null);

        return response;
    }
}
