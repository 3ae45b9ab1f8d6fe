package com.cyvolio.downloadprovider.cherry.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an event annotation (one with int[] value(), the view ids): the listener type it stands
 * for, the view's setter that takes it and the listener method the annotated method answers.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.ANNOTATION_TYPE)
public @interface EventBase {
    Class<?> listenerType();

    String listenerSetter();

    String methodName();
}
