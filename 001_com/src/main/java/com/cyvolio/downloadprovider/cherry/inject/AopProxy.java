/*
 * Wraps an object in a JDK dynamic proxy that runs the Aop's before hook, then the real call, then
 * its after hook. getProxyInstance builds a proxy for only the interfaces the target's own class
 * declares directly, so callers must cast to one of those.
 */
package com.cyvolio.downloadprovider.cherry.inject;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * aop代理
 */
public class AopProxy<T> implements InvocationHandler {
	/** 动态创建的实例 **/
	private Object proxyInstance = null;
	/** 被代理的类 **/
	private Object targetCreator;
	
	/** 切面 **/
	private Aop aop;
	
	public static Object getProxyInstance(Object targetCreator, Aop aop){
		Class<?> creatorClass = targetCreator.getClass();
		ClassLoader creatorLoader = creatorClass.getClassLoader();
		Class<?>[] interfaces = creatorClass.getInterfaces();
		
		//动态创建代理类实例
		AopProxy<Object> proxy = new AopProxy<Object>(targetCreator, aop);
		if(proxy.proxyInstance == null){
			proxy.proxyInstance = Proxy.newProxyInstance(creatorLoader, interfaces, proxy);
		}
		return proxy.proxyInstance;
	}
	
	public AopProxy(Object targetCreator, Aop aop){
		//保存被代理类的实例
		this.targetCreator = targetCreator;
		//切面
		this.aop = aop;
	}
	
	/**
	 * 当代理对象调用方法时，Proxy会自动调用实例的invoke监听方法， 在该方法中实现目标类及方理的切面控制
	 */
	@Override
	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
		//前切面业务
		aop.before(method, args);
		//正常业务
		Object obj;
		try {
			obj = method.invoke(targetCreator, args);
		} catch (InvocationTargetException e) {
			// Rethrowing the cause lets callers see the target's own exception; after is skipped
			// when the target throws.
			throw e.getCause();
		}
		//后切面业务
		aop.after(method, args);
		return obj;
	}

}
