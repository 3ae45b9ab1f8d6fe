package com.cyvolio.downloadprovider.lifecycle.visibility;

/** Hears the app come into sight (one of its screens started) or go out of it (none left started). */
public interface VisibilityListener {
    void onVisibilityChanged(boolean visible);
}
