/*
 * Runtime method annotation whose value is the key under which CoreManager delivers noifyUI
 * notifications to the method.
 */
package com.cyvolio.downloadprovider.cherry;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface UIHandler
{
  public abstract String value();
}
