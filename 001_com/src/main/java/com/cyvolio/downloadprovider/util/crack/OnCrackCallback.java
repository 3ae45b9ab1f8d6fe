package com.cyvolio.downloadprovider.util.crack;

/** Told of a play request's outcome; its callers pass it on and call none of its members. */
public interface OnCrackCallback {
}
