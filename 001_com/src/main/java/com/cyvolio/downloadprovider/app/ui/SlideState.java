package com.cyvolio.downloadprovider.app.ui;

/** Where SlideLayout's content stands: closed over the menu, open beside it, or moving between. */
enum SlideState {
	CLOSE, OPENING, OPEN, CLOSING
}
