package com.cyvolio.downloadprovider.util;

import java.util.Collection;
import java.util.Map;

/** Null-safe emptiness and size of collections and maps. */
public class CollectionUtil {

    public static boolean isEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> m) {
        return m == null || m.isEmpty();
    }

    public static int size(Collection<?> c) {
        return c == null ? 0 : c.size();
    }

    public static int size(Map<?, ?> m) {
        return m == null ? 0 : m.size();
    }
}
