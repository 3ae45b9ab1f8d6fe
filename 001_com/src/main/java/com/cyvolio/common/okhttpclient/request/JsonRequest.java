/*
 * Parses a UTF-8 JSON response body into the type that a subclass gives as its generic argument,
 * found by reflection. parseNetworkResponse reads the bytes. getParent finds the class in the
 * hierarchy that carries the type argument, getSuperClassGenricType pulls that argument out, and
 * GsonUtil maps the JSON onto it. The caught failures, and a type argument that cannot be
 * resolved, all end as a null result.
 */
package com.cyvolio.common.okhttpclient.request;

import com.cyvolio.common.okhttpclient.NetworkResponse;
import com.cyvolio.common.okhttpclient.Response;
import com.cyvolio.common.okhttpclient.exception.okexception.OkServerException;
import com.cyvolio.common.okhttpclient.util.GsonUtil;
import com.cyvolio.common.okhttpclient.util.LogcatUtil;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

/**
 * 描述：请求Json的Request
 */
public abstract class JsonRequest<T> extends Request {

    private static final String TAG = "JsonRequest";

    public JsonRequest(int method) {
        super(method);
    }

    public JsonRequest(String url) {
        super(url);
    }

    public JsonRequest(int method, String url) {
        super(method, url);
    }

    public JsonRequest(int method, String url, Map params) {
        super(method, url, params);
    }

    public JsonRequest(int method, String url, Response.Listener listener) {
        super(method, url, listener);
    }

    public JsonRequest(int method, String url, Map params, Response.Listener listener) {
        super(method, url, params, listener);
    }

    @Override
    public T parseNetworkResponse(NetworkResponse response) {
        LogcatUtil.i(TAG, "请求成功，开始解析结果", null);
        try {
            byte[] data = response.getDataByte();
            if (data == null) {
                // An absent body becomes a server error, so it goes through the same logging path
                // below as the other failures.
                throw new OkServerException(response.getStatusCode(), "服务端返回数据失败");
            }
            String jsonString = new String(data, "utf-8");
            LogcatUtil.i(TAG, "结果是" + jsonString, null);
            //获取子类声明的泛型参数类型
            Class mClass = getSuperClassGenricType(getParent(getClass()),0);
            // For class UserRequest extends JsonRequest<User>, getParent returns UserRequest and
            // index 0 gives User.class, which GsonUtil parses into. An argument such as List<User>
            // is not a plain Class, so Object.class comes back and null is returned without
            // parsing.
            if (mClass == Object.class) {
                return null;
            } else {
                return (T) GsonUtil.parseJson(mClass, jsonString);
            }
        } catch (OkServerException e) {
            LogcatUtil.e(TAG, "服务端返回失败：errorCode=" + e.getStatusCode() +"errorMsg="+e.getErrorMessage() , e);
        } catch (UnsupportedEncodingException e) {
            LogcatUtil.e(TAG, "UnsupportedEncodingException：e=" + e.toString());
        } catch (ClassCastException e){
            LogcatUtil.e(TAG, "ClassCastException：e=" + e.toString());
        }
        return null;
    }

    private boolean isCanGetType(Class mClass) {
        if (mClass.getGenericSuperclass() instanceof ParameterizedType) {
            return true;
        }
        return false;
    }

    /**
     * Walks up from the given class until it finds one whose direct generic superclass is
     * parameterized, or until it leaves the JsonRequest hierarchy. A subclass of UserRequest that
     * adds no type argument is therefore resolved through UserRequest. If the walk passes
     * JsonRequest itself, it stops at Request, whose raw superclass later yields Object.class.
     */
    public Class getParent(Class reflectedClass) {
        if (!JsonRequest.class.isAssignableFrom(reflectedClass)) {
            return reflectedClass;
        } else if (!isCanGetType(reflectedClass)) {
            return getParent(reflectedClass.getSuperclass());
        } else {
            return reflectedClass;
        }
    }

    public static Class getSuperClassGenricType(Class clazz) {
        return getSuperClassGenricType(clazz, 0);
    }

    public static Class getSuperClassGenricType(Class clazz, int index)
            throws IndexOutOfBoundsException {
        Type genType = clazz.getGenericSuperclass();

        if (!(genType instanceof ParameterizedType)) {
            return Object.class;
        }

        Type[] params = ((ParameterizedType) genType).getActualTypeArguments();

        // An index outside the argument list returns Object.class rather than throwing.
        if (index >= params.length || index < 0) {
            return Object.class;
        }
        if (!(params[index] instanceof Class)) {
            return Object.class;
        }
        return (Class) params[index];
    }
}
