package com.cyvolio.common.okhttpclient;

import com.cyvolio.common.okhttpclient.exception.NetworkException;

/**
 * NetManager执行请求后返回的包装类
 */
public class Response<T> {

    private final T mResult;
    private final NetworkException mError;

    /**
     * Callback interface for delivering parsed responses.
     */
    public static abstract class Listener<T> {

        /**
         * Called when a response is received.
         */
        public void success(T response) {
            if (!handledBefore()) {
                onSuccess(response);
            }
        }

        /**
         * Called when an error response is received or error is thrown during parsing.
         */
        public void fail(NetworkException error) {
            if (!handledBefore()) {
                onFail(error);
            }
        }

        protected boolean handledBefore() {
            return false;
        }

        public abstract void onSuccess(T response);

        public abstract void onFail(NetworkException error);
    }

    /**
     * Returns a successful response containing the parsed result.
     */
    public Response(T result) {
        mResult = result;
        mError = null;
    }

    /**
     * Returns a failed response containing the given error.
     */
    public Response(NetworkException error) {
        mResult = null;
        mError = error;
    }

    /**
     * Returns the parsed response, or {@code null} in the case of an error.
     */
    public T getResult() {
        return mResult;
    }

    /**
     * Returns the error associated with this response, or {@code null} if the operation succeeded.
     */
    public NetworkException getError() {
        return mError;
    }

    /**
     * Returns whether this response is considered successful.
     */
    public boolean isSuccess() {
        return mError == null;
    }

    /**
     * Returns a successful response containing the parsed result.
     */
    public static <T> Response<T> success(T result) {
        return new Response<T>(result);
    }

    /**
     * Returns a failed response containing the given error.
     */
    public static <T> Response<T> error(NetworkException error) {
        return new Response<T>(error);
    }
}
