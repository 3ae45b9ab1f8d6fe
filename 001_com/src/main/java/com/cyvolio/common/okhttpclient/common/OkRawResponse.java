/*
 * Plain holder for a reply's status code, body bytes and headers, whose header map starts empty
 * rather than null.
 */
package com.cyvolio.common.okhttpclient.common;

import java.util.HashMap;
import java.util.Map;

public class OkRawResponse {

    public byte[] rawData;

    public int statusCode;

    public Map<String, String> headerMap = new HashMap<>();
}
