package com.cyvolio.downloadprovider.app;

/** Hears BrowserIndexView's page (the page screens that set one). */
public interface IndexListener {
}
