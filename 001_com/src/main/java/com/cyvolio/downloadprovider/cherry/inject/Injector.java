package com.cyvolio.downloadprovider.cherry.inject;

import com.cyvolio.downloadprovider.cherry.annotation.Inject;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * Fills a target's @Inject fields: with the annotation's instance class (else the field's own
 * type), one shared object per class when isSingle, else a new one. A class marked @Exclude is
 * not made.
 */
public class Injector {
    private static final Map<Class<?>, Object> sSingles = new HashMap<Class<?>, Object>();

    public static void doInject(Object target) throws Exception {
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                Inject inject = field.getAnnotation(Inject.class);
                if (inject == null) {
                    continue;
                }
                Class<?> type = inject.instance() != Object.class ? inject.instance() : field.getType();
                if (type.isInterface() || type.isAnnotationPresent(Exclude.class)) {
                    continue;
                }
                Object value;
                synchronized (sSingles) {
                    value = inject.isSingle() ? sSingles.get(type) : null;
                    if (value == null) {
                        value = type.newInstance();
                        if (inject.isSingle()) {
                            sSingles.put(type, value);
                        }
                    }
                }
                field.setAccessible(true);
                field.set(target, value);
            }
        }
    }
}
