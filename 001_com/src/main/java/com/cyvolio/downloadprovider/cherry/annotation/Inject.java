/*
 * Runtime field annotation stating whether the injected value is a single shared instance and
 * which implementation class to use.
 */
package com.cyvolio.downloadprovider.cherry.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Inject {

	/** 是否是单例 **/
	public boolean isSingle() default true;
	/** 实现类 **/
	public Class<?> instance() default Object.class;
}
