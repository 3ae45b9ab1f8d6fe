package com.cyvolio.downloadprovider.app;

/** Told by BrothersApplication when the app releases its screens (release, exit). */
public interface AppListener {
    void onAppRelease();
}
