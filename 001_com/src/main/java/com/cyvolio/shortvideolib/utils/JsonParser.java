package com.cyvolio.shortvideolib.utils;

import com.google.gson.Gson;

/**
 * Reads a server answer into the class of its fields.
 */
public class JsonParser {
    private static final Gson GSON = new Gson();

    public static <T> T parseJson2Object(Class<T> clazz, String json) {
        return GSON.fromJson(json, clazz);
    }
}
