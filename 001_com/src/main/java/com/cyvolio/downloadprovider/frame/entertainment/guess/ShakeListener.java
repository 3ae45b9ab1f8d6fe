package com.cyvolio.downloadprovider.frame.entertainment.guess;

/** Told by ShakeDetector when the phone is shaken. */
public interface ShakeListener {
    void onShake();
}
