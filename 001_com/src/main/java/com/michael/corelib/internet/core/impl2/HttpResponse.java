package com.michael.corelib.internet.core.impl2;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

/**
 * Mutable holder that requestResource fills with status code, headers, body stream and decoded
 * text.
 */
public class HttpResponse {
    public int code;
    public Map<String, List<String>> headers;
    public InputStream inputStream;
    public String data;

}
