package com.cyvolio.downloadprovider.app.ui;

/** How SlideLayout slides: BOTH moves the menu along with the content (and fades the mask). */
enum SlideMode {
	BOTH
}
