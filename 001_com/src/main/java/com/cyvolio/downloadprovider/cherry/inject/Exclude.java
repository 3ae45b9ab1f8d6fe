/*
 * Runtime type annotation that marks a class and carries an optional id string.
 */
package com.cyvolio.downloadprovider.cherry.inject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Exclude {  
    String id() default "";
}
