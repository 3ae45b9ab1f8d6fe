package com.cyvolio.nimkit.api.model;

/** Hears how an asked-for thing went: success, the result, and the code (0 when it went well). */
public interface SimpleCallback<T> {
    void onResult(boolean success, T result, int code);
}
