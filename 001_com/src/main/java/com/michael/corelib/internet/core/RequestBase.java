package com.michael.corelib.internet.core;

import android.os.Bundle;

import com.michael.corelib.internet.core.annotations.HttpMethod;
import com.michael.corelib.internet.core.annotations.OptionalParam;
import com.michael.corelib.internet.core.annotations.RequiredParam;
import com.michael.corelib.internet.core.annotations.RestMethodUrl;
import com.michael.corelib.internet.core.annotations.StringRawResponse;
import com.michael.corelib.internet.core.annotations.UrlEncodedParam;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * A request bean: the class names its URL (@RestMethodUrl) and HTTP method (@HttpMethod, GET by
 * default), its fields the parameters (@RequiredParam must not be null, @OptionalParam is left out
 * when null), and its type argument T the bean the JSON answer is read into.
 */
public abstract class RequestBase<T> {
	protected static final String KEY_METHOD = "method";
	protected static final String KEY_METHOD_EXT = "methodExt";
	protected static final String KEY_HTTP_METHOD = "httpMethod";

	/** Connection settings a request may set for itself. */
	public static class CustomHttpParams {
		public int connection_timeout;
		public int so_timeout;
		public int buffer_size;
		public boolean tcpNoDelay;
		public boolean staleCheckingEnabled;
	}

	/** The URL (or method path) in KEY_METHOD, the HTTP method in KEY_HTTP_METHOD, then the parameters. */
	protected Bundle getParams() throws NetWorkException {
		Class<?> cls = getClass();
		RestMethodUrl url = cls.getAnnotation(RestMethodUrl.class);
		if (url == null) {
			throw new NetWorkException(-3, "No @RestMethodUrl on " + cls.getName(), null, null);
		}
		Bundle params = new Bundle();
		params.putString(KEY_METHOD, url.value());
		HttpMethod method = cls.getAnnotation(HttpMethod.class);
		params.putString(KEY_HTTP_METHOD, method == null ? "GET" : method.value());
		for (Class<?> c = cls; c != null && c != RequestBase.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				if (Modifier.isStatic(field.getModifiers())) {
					continue;
				}
				RequiredParam required = field.getAnnotation(RequiredParam.class);
				OptionalParam optional = field.getAnnotation(OptionalParam.class);
				if (required == null && optional == null) {
					continue;
				}
				Object value;
				try {
					field.setAccessible(true);
					value = field.get(this);
				} catch (IllegalAccessException e) {
					throw new NetWorkException(-4, "Can't read parameter " + field.getName(), null, null);
				}
				if (value == null) {
					if (required != null) {
						throw new NetWorkException(-4, "Required parameter " + required.value() + " is null", null, null);
					}
					continue;
				}
				params.putString(required != null ? required.value() : optional.value(), String.valueOf(value));
			}
		}
		return params;
	}

	protected Bundle getHeaderParams() throws NetWorkException {
		return new Bundle();
	}

	public RequestEntity getRequestEntity() throws NetWorkException {
		RequestEntity entity = new RequestEntity();
		entity.setBasicParams(getParams());
		entity.setHeaderParams(getHeaderParams());
		entity.setContentType("application/x-www-form-urlencoded");
		return entity;
	}

	/** The class of T, read from the request class's declaration. */
	public Class<?> getGenericType() {
		for (Class<?> c = getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
			Type type = c.getGenericSuperclass();
			if (type instanceof ParameterizedType) {
				Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
				if (arg instanceof Class) {
					return (Class<?>) arg;
				}
				if (arg instanceof ParameterizedType) {
					return (Class<?>) ((ParameterizedType) arg).getRawType();
				}
			}
		}
		return String.class;
	}

	public boolean isStringRawResponse() {
		return getClass().isAnnotationPresent(StringRawResponse.class);
	}

	public boolean isShouldUrlEncodedParam() {
		UrlEncodedParam encoded = getClass().getAnnotation(UrlEncodedParam.class);
		return encoded != null && encoded.value();
	}

	public CustomHttpParams getCustomHttpParams() {
		return null;
	}

	public boolean getShowResponseLog() {
		return true;
	}
}
