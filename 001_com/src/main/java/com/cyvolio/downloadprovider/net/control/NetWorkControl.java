/*
 * Runs network requests on a cached thread pool and reports results through response handlers that
 * wrap an OnRequestDoneListener. Each of getBitmap, getEntity and getString builds a handler for
 * its result type and tags it with the caller's flag. It then passes the handler to sendRequest,
 * which checks the URL, wraps the package and handler in a RequestRunnable that shares one lazily
 * created BaseNetWorkRequest, and queues it. The singleton keeps the Context in a static field;
 * destoryInstance shuts the pool down and drops the instance.
 */
package com.cyvolio.downloadprovider.net.control;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.cyvolio.downloadprovider.net.control.entity.RequestPackage;
import com.cyvolio.downloadprovider.net.control.exception.NetError;
import com.cyvolio.downloadprovider.net.control.exception.RequestParamError;
import com.cyvolio.downloadprovider.net.control.handler.EntityHttpResponseHandler;
import com.cyvolio.downloadprovider.net.control.handler.FileHttpResponseHandler;
import com.cyvolio.downloadprovider.net.control.handler.HttpResponseHandler;
import com.cyvolio.downloadprovider.net.control.protocol.BaseProtocol;
import com.cyvolio.downloadprovider.net.data.BaseNetWorkRequest;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

public class NetWorkControl {
    
    private static NetWorkControl sInstance;
    private static Context sContext = null;
    public final static String METHOD_GET = "GET";
    public final static String METHOD_POST = "POST";

    // 使用线程池保证线程可控
    ExecutorService mExecutor = Executors.newCachedThreadPool();
    // 自定义网络访问类
    private BaseNetWorkRequest mNetWorkService = null;

    @SuppressLint("UseSparseArrays")
	private NetWorkControl(Context context) {
        sContext = context;
    }

    /**
     * Requests with no handler are dropped silently, since there would be nowhere to report the
     * outcome.
     */
    private void sendRequest(final RequestPackage requestPackage, HttpResponseHandler responseHandler) {

        if (responseHandler == null) {
            // 无任何回调, 不发送请求
            return;
        }

        try {
            String url = requestPackage.mUrl;
            if (TextUtils.isEmpty(url)) {
                throw new RequestParamError("request url is null");
            }

            if (!url.toLowerCase().startsWith("http://")
                    && !url.toLowerCase().startsWith("https://")
                    && !url.toLowerCase().startsWith("ftp://")) {
                throw new RequestParamError("request url format is error");
            }
        } catch (RequestParamError e) {
            e.printStackTrace();
            responseHandler.sendFailMessage(e);
            return;
        }

        // 根据请求的数据包、请求处理的结果，创建一个后台线程，交由线程池执行。
        RequestRunnable request = new RequestRunnable(requestPackage, responseHandler);

        // One BaseNetWorkRequest is created on first use and shared by every later request unless
        // setNetWorkService replaces it.
        if (mNetWorkService == null) {
            mNetWorkService = new BaseNetWorkRequest();
        }
        // 这里设置自定义的请求类
        request.setNetWorkRequest(mNetWorkService);

        // If the pool refuses the task, or execute throws NullPointerException, the failure goes
        // to the handler as a NetError instead of propagating to the caller.
        try {
            mExecutor.execute(request);
        } catch (RejectedExecutionException e) {
            e.printStackTrace();
            responseHandler.sendFailMessage(new NetError("the threadpool is shutdown", e));
        } catch (NullPointerException e) {
            e.printStackTrace();
            responseHandler.sendFailMessage(new NetError("the task add to threadpool is null", e));
        }
    }

    /**
     * Double-checked locking creates the instance once; whichever getInstance overload runs first
     * decides the Context, and a Context passed later is ignored.
     */
    public static NetWorkControl getInstance() {
        if (null == sInstance) {
            synchronized (NetWorkControl.class) {
                if (null == sInstance) {
                    sInstance = new NetWorkControl(null);
                }
            }
        }

        return sInstance;
    }
    
    public static NetWorkControl getInstance(Context ctx) {
        if (null == sInstance) {
            synchronized (NetWorkControl.class) {
                if (null == sInstance) {
                    sInstance = new NetWorkControl(ctx);
                }
            }
        }

        return sInstance;
    }

    /**
     * shutdown lets requests already queued finish but accepts no new ones; the instance is
     * cleared so a later getInstance returns a fresh object with a new pool.
     */
    public void destoryInstance() {
        sContext = null;
        mNetWorkService = null;
        if (null != mExecutor) {
            mExecutor.shutdown();
            mExecutor = null;
        }

        sInstance = null;
    }

    public void getBitmap(RequestPackage request, String filePath, Object flag,
            OnRequestDoneListener onRequestDoneListener) {

        final FileHttpResponseHandler responseHandler = new BitmapResponseHandler(this, filePath,
                flag, onRequestDoneListener);
        responseHandler.setFlag(flag);
        sendRequest(request, responseHandler);
    }

    public void getEntity(RequestPackage request, BaseProtocol protocol, Object flag,
            OnRequestDoneListener onRequestDoneListener) {
        final EntityHttpResponseHandler responseHandler = new EntityResponseHandler(this, protocol,
                flag, onRequestDoneListener);

        responseHandler.setFlag(flag);
        sendRequest(request, responseHandler);
    }

    public void getString(RequestPackage request, Object flag,
            OnRequestDoneListener onRequestDoneListener) {

        final HttpResponseHandler responseHandler = new StringResponseHandler(this, flag,
                onRequestDoneListener);

        responseHandler.setFlag(flag);
        sendRequest(request, responseHandler);
    }

    public void setNetWorkService(BaseNetWorkRequest service) {
        mNetWorkService = service;
    }

    public interface HttpRequestMethod {
        public final static String GET = "GET";
        public final static String POST = "POST";
    }
}
