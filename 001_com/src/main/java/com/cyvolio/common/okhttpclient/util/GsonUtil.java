package com.cyvolio.common.okhttpclient.util;

import com.google.gson.Gson;

/** Reads a JSON text into an object of the given class. */
public class GsonUtil {
	private static final Gson GSON = new Gson();

	public static <T> T parseJson(Class<T> cls, String json) {
		return GSON.fromJson(json, cls);
	}
}
