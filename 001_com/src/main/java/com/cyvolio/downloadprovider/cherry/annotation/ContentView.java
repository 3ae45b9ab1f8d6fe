/*
 * Runtime annotation on a class that carries a layout resource id; because it is inherited,
 * subclasses of an annotated class report it too.
 */
package com.cyvolio.downloadprovider.cherry.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 用于指定Activity类或Fragment的布局，该布局文件用R的id来引用
 */
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ContentView {  
    int value();  
}
