package com.cyvolio.downloadprovider.web;

/** Where a request to open a web page came from; reported with the page's open. */
public enum WebStartSource {
    unknow,
    homepage
}
