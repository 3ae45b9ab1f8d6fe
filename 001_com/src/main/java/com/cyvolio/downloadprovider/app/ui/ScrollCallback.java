package com.cyvolio.downloadprovider.app.ui;

/** Hears SlideLayout's scroll progress while it slides. */
interface ScrollCallback {
}
