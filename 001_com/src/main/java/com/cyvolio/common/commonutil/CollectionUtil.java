package com.cyvolio.common.commonutil;

import java.util.Collection;

/** Null-safe collection checks. */
public class CollectionUtil {
	public static boolean isEmpty(Collection<?> c) {
		return c == null || c.isEmpty();
	}

	public static int size(Collection<?> c) {
		return c == null ? 0 : c.size();
	}
}
