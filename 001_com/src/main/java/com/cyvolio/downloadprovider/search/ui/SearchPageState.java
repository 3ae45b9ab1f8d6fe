package com.cyvolio.downloadprovider.search.ui;

/** Where the older big search page is: its suggestion panel and mask show for FOCUS and CLEAR. */
enum SearchPageState {
	INIT, FOCUS, CLEAR, SEARCH, BACK, CANCEL_MASK
}
