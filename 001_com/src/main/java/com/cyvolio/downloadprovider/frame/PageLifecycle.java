package com.cyvolio.downloadprovider.frame;

/** A page that its tab can refresh (a second click on the main tab, a pull). */
public interface PageLifecycle {
    void refreshPage();
}
