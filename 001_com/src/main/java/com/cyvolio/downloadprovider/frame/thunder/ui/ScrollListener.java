package com.cyvolio.downloadprovider.frame.thunder.ui;

/** Listens to a mug scroll view's scrolling. */
interface ScrollListener {
}
