/*
 * Serializable description of a page request: its url, request method, post body and callback
 * name. The constants hold the matching key names, "POST" as a method value, and the result codes
 * 1 (ok) and -1 (failed).
 */
package com.cyvolio.downloadprovider.web;

import java.io.Serializable;

public class PageContentInfo implements Serializable {
    public static final String JSON_KEY_CALLBACK = "callback";
    public static final String JSON_KEY_PAGE_CONTENT = "pageContent";
    public static final String JSON_KEY_POST_CONTENT = "postContent";
    public static final String JSON_KEY_REQUEST_METHOD = "requestMethod";
    public static final String JSON_KEY_RTN = "rtn";
    public static final String JSON_KEY_URL = "url";
    public static final String JSON_REQUEST_METHOD_POST = "POST";
    public static final int JSON_VALUE_CONTNET_GET_FAILED = -1;
    public static final int JSON_VALUE_CONTNET_GET_OK = 1;
    public String callback;
    public String postContent;
    public String requestMethod;
    public String url;
}
