package com.cyvolio.video.home.modle;

import android.os.Handler;
import android.os.Looper;

import com.cyvolio.video.common.modle.net.NetworkInit;
import com.michael.corelib.internet.core.BeanRequestFactory;
import com.michael.corelib.internet.core.NetWorkException;
import com.michael.corelib.internet.core.RequestBase;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the home page's requests.
 */
public class HttpSession {
    /** Turns a request's answer into what the callback is given. */
    public interface Parser<T> {
        Object parse(T result);
    }

    private static final Map<Class<?>, Object> CACHE = new HashMap<Class<?>, Object>();

    /**
     * One request: sent on its own thread, the answer read by the parser and handed to the
     * callback on the main thread. With useCache() a request that fails answers the last result
     * of its kind, when there is one.
     */
    public static class RequestBuilder<T> {
        public RequestBase<T> request;
        public com.cyvolio.video.common.modle.net.HttpSession callback;
        public Parser parser;
        private boolean useCache;

        public RequestBuilder<T> get() {
            return this;
        }

        public RequestBuilder<T> useCache() {
            useCache = true;
            return this;
        }

        public static boolean hasCache(Class<?> requestClass) {
            synchronized (HttpSession.class) {
                return CACHE.containsKey(requestClass);
            }
        }

        public void execute() {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Object result;
                    int code = 0;
                    try {
                        T answer = BeanRequestFactory.createBeanRequestInterface(NetworkInit.getContext()).request(request);
                        result = parser == null ? answer : parser.parse(answer);
                        synchronized (HttpSession.class) {
                            CACHE.put(request.getClass(), result);
                        }
                    } catch (NetWorkException | RuntimeException e) {
                        code = -1;
                        synchronized (HttpSession.class) {
                            result = useCache ? CACHE.get(request.getClass()) : null;
                        }
                    }
                    final Object delivered = result;
                    final int failure = code;
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback == null) {
                                return;
                            }
                            if (delivered != null) {
                                callback.onSuccess(delivered);
                            } else {
                                callback.onFailure(failure);
                            }
                        }
                    });
                }
            }, "home-request").start();
        }
    }
}
