package com.cyvolio.downloadprovider.frame.floatview;

/** What the float content asks of its service: to close, or to apply a changed float setting. */
public interface FloatListener {
    void onClose();

    void onSettingChanged();
}
