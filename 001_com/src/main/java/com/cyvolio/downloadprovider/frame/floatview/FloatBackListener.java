package com.cyvolio.downloadprovider.frame.floatview;

/** The back key's listener of a float view. */
public interface FloatBackListener {
}
