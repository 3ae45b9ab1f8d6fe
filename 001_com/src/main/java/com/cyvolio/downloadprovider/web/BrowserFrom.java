package com.cyvolio.downloadprovider.web;

public enum BrowserFrom {
}
