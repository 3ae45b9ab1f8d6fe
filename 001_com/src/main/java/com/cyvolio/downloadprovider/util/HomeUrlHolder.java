package com.cyvolio.downloadprovider.util;

/** The address of the browser's home page; opening it starts a fresh page history. */
public class HomeUrlHolder {
    public static String homeUrl = "about:blank";
}
