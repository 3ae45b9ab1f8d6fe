package com.cyvolio.downloadprovider.frame.floatview;

/** Told when the back key reaches a float layout. */
public interface KeyEventListener {
    void onBackPressed();
}
