package com.michael.corelib.internet.core;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class NetworkResponse implements Serializable {


    /**
     * Fixed id keeps serialized responses readable as long as the fields stay compatible.
     */
    private static final long serialVersionUID = -20150728102000L;
    /**
     * The HTTP status code.
     */
    public final int statusCode;

    /**
     * Raw data from this response.
     */
    public final String data;

    /**
     * Response headers.
     */
    public final Map<String, List<String>> headers;

    /**
     * Creates a new network response.
     * @param statusCode the HTTP status code
     * @param data Response body
     * @param headers Headers returned with this response, or null for none
     */
    public NetworkResponse(int statusCode, String data, Map<String, List<String>> headers) {
        this.statusCode = statusCode;
        this.data = data;
        // The headers map is stored as given, not copied, and may be null.
        this.headers = headers;
    }

    public NetworkResponse(String data) {
        // Convenience constructors assume success and fix the status code at 200.
        this(200, data, null);
    }

    public NetworkResponse(String data, Map<String, List<String>> headers) {
        this(200, data, headers);
    }

    @Override
    public String toString() {
        return "NetworkResponse{" +
                "statusCode=" + statusCode +
                ", data='" + data + '\'' +
                ", headers=" + headers +
                '}';
    }
}
