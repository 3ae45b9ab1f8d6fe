package com.cyvolio.downloadprovider.app.ui;

/** Hears that SlideLayout settled open or closed. */
interface SlideListener {
}
