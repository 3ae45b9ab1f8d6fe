package com.cyvolio.downloadprovider.cherry.inject;

import java.lang.reflect.Method;

/** 切面: what runs before and after each call through an AopProxy. */
public interface Aop {
    void before(Method method, Object[] args);

    void after(Method method, Object[] args);
}
