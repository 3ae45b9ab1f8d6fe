package com.cyvolio.downloadprovider.web;

/** Where the request to open a web page came from, reported with the page. */
public enum BrowserFrom {
    unknow,
    THIRDAPP_URL_INPUT,
    HOME_COLLECT_URL
}
