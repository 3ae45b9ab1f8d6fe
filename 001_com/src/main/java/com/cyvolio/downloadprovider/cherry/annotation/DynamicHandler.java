/*
 * Routes calls made on a proxy to methods of a separate handler object, matched by method name
 * only. Callers register pairs with addMethod, then give this to a proxy; the handler is held
 * weakly.
 */
package com.cyvolio.downloadprovider.cherry.annotation;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

public class DynamicHandler implements InvocationHandler {
	private WeakReference<Object> handlerRef;
	/**
	 * Keyed by name alone, so overloads share one entry and a later addMethod replaces the earlier
	 * one.
	 */
	private final HashMap<String, Method> methodMap = new HashMap<String, Method>(1);

	public DynamicHandler(Object handler) {
		handlerRef = new WeakReference<Object>(handler);
	}

	public void addMethod(String name, Method method) {
		methodMap.put(name, method);
	}

	public Object getHandler() {
		return handlerRef.get();
	}

	public void setHandler(Object handler) {
		this.handlerRef = new WeakReference<Object>(handler);
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) {
		Object handler = handlerRef.get();
		Object result = null;
		if (handler != null) {
			String eventMethod = method.getName();
			Method realMethod = methodMap.get(eventMethod);
			if (realMethod != null) {
				realMethod.setAccessible(true);
					try {
					result = realMethod.invoke(handler, args);
				}catch (IllegalAccessException e){
						
				} catch (InvocationTargetException e) {
					
				} 
			}
		}
		// Null results when the handler was collected, the name is unregistered, or the invocation
		// throws, since both caught exceptions are dropped.
		return result;
	}
	private static final String TAG = "DynamicHandler";
}
