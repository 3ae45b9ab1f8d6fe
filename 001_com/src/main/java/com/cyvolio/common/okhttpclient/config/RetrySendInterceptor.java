/*
 * OkHttp interceptor that retries a request, up to a configurable count, when sending throws an
 * IOException or the reply code is outside 2xx. Attempts are counted per Request object in a
 * static map that all instances share, guarded by the map's own lock, and the entry is removed
 * once intercept ends. The caller gets the last reply or the last IOException, which is rethrown.
 */
package com.cyvolio.common.okhttpclient.config;

import com.cyvolio.common.okhttpclient.util.LogcatUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求失败或返回非成功状态码时重试
 */
public class RetrySendInterceptor implements Interceptor {

    private static final String TAG = RetrySendInterceptor.class.getSimpleName();

    /**
     * A value of 1 allows one extra attempt; 0 or less disables retries, because retryRequest then
     * returns at once.
     */
    private int mMaxRetryCount = 1;//默认最大重试一次

    private static Map<Request, Integer> retryMapper = new HashMap<>();

    public RetrySendInterceptor() {
    }

    public RetrySendInterceptor(int maxRetryCount) {
        mMaxRetryCount = maxRetryCount;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        ResultHolder holder = new ResultHolder();
        try {
            LogcatUtil.e(TAG, "main request!");
            Response response = chain.proceed(request);
            holder.response = response;
            if (!response.isSuccessful()) {
                LogcatUtil.e(TAG, "request http succeed, but status code not 200:" + request.url() + ",status code = " + response.code());
                holder = retryRequest(chain, request, holder);
            }
        } catch (IOException e) {
            LogcatUtil.e(TAG, "request http fail:" + request.url(), e);
            holder.exception = e;
            holder = retryRequest(chain, request, holder);
        }
        synchronized (retryMapper) {
            // Removing the entry lets the same Request object be counted from zero if it comes
            // through again, and keeps the static map from growing.
            retryMapper.remove(request);
        }

        if (holder.exception != null) {
            throw holder.exception;
        } else {
            if (holder.response == null)
                throw new IOException();
            else
                return holder.response;
        }
    }

    /**
     * 递归调用请求重试
     */
    private ResultHolder retryRequest(Chain chain, Request request, ResultHolder holder) {
        synchronized (retryMapper) {
            Integer retryCount = retryMapper.get(request);
            if (retryCount == null) {
                retryCount = 0;
                retryMapper.put(request, retryCount);
            }
            // Example with mMaxRetryCount 1: the first call finds no entry, stores 0, then stores
            // 1 and retries. A second call sees 1 >= 1 and returns the holder unchanged.
            if (retryCount >= mMaxRetryCount) {
                return holder;
            } else {
                retryMapper.put(request, retryCount + 1);
            }
        }

        try {
            if (holder.response != null) {
                holder.response.close();
                holder.response = null;
            }
            LogcatUtil.e(TAG, "retry request url = " + request.url());
            // A retried reply is returned whatever its code; only a thrown IOException leads to
            // another attempt, so a second non-2xx reply is not retried.
            holder.response = chain.proceed(request);
            holder.exception = null;
        } catch (IOException e) {
            holder.exception = e;
            holder = retryRequest(chain, request, holder);
        }
        return holder;
    }

    private static class ResultHolder {
        IOException exception;
        Response response;
    }
}
