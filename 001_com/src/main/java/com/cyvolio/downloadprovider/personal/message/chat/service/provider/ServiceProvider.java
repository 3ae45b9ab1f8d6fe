package com.cyvolio.downloadprovider.personal.message.chat.service.provider;

import java.util.HashMap;
import java.util.Map;

/** Hands out one instance of each chat service class, made on first use. */
public final class ServiceProvider {
    private static final Map<Class<?>, Object> SERVICES = new HashMap<>();

    private ServiceProvider() {
    }

    public static synchronized <T> T get(Class<T> type) {
        Object service = SERVICES.get(type);
        if (service == null) {
            try {
                service = type.newInstance();
            } catch (Exception e) {
                throw new IllegalArgumentException("no service " + type.getName(), e);
            }
            SERVICES.put(type, service);
        }
        return type.cast(service);
    }
}
