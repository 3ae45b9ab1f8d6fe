package com.cyvolio.downloadprovider.frame.thunder;

/** Listens to a mug scroll view's scrolling. */
interface ScrollChangeListener {
}
