package com.cyvolio.downloadprovider.frame.novel.net;

/** The answer of a novel request, on the main thread: start, then success or failure, then finish. */
public interface NovelResponseCallback {
    void onStart();

    void onSuccess(int statusCode, String header, byte[] body, String errMsg);

    void onFailure(int statusCode, String header, byte[] body, Throwable e);

    void onFinish();
}
