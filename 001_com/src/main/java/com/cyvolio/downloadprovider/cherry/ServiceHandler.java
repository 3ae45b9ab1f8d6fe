/*
 * Runtime method annotation read by CoreManager.addClient; value is the key that noifyService uses
 * to call the method with its arguments.
 */
package com.cyvolio.downloadprovider.cherry;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface ServiceHandler
{
  public abstract String value();
}
