/*
 * Carries one request package and its handler into a pool thread and performs the request there
 * through the BaseNetWorkRequest set beforehand.
 */
package com.cyvolio.downloadprovider.net.control;

import com.cyvolio.downloadprovider.net.control.entity.RequestPackage;
import com.cyvolio.downloadprovider.net.control.exception.RequestParamError;
import com.cyvolio.downloadprovider.net.control.exception.ServerError;
import com.cyvolio.downloadprovider.net.control.handler.HttpResponseHandler;
import com.cyvolio.downloadprovider.net.data.BaseNetWorkRequest;

public class RequestRunnable implements Runnable {

    private final RequestPackage mRequestPackage;
    private final HttpResponseHandler mResponseHandler;

    // 自定义网络访问类
    private BaseNetWorkRequest mNetWorkService;

    public RequestRunnable(RequestPackage requestPackage, HttpResponseHandler responseHandler) {
        mRequestPackage = requestPackage;
        mResponseHandler = responseHandler;
    }

    final void setNetWorkRequest(BaseNetWorkRequest request) {
        mNetWorkService = request;
    }

    @Override
    public void run() {
        // Without a network service set, run does nothing at all, not even the start message.
        if (null != mNetWorkService) {
            if (null != mResponseHandler)
                mResponseHandler.sendStartMessage();

            // ServerError and RequestParamError become a fail message, and the finish message
            // follows either way, so a handler sees start, any fail message, then finish.
            try {
                mNetWorkService.request(mRequestPackage, mResponseHandler);
            } catch (ServerError e) {
                e.printStackTrace();
                mResponseHandler.sendFailMessage(e);
            } catch (RequestParamError e) {
                e.printStackTrace();
                mResponseHandler.sendFailMessage(e);
            }

            if (null != mResponseHandler)
                mResponseHandler.sendFinishMessage();

            // Clearing the service makes a second run of the same object a no-op.
            mNetWorkService = null;
        }
    }
}
