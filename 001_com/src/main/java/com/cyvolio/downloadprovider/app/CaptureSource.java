package com.cyvolio.downloadprovider.app;

/** Who asked NewCaptureActivity to scan, which decides what it does with a result. */
enum CaptureSource {
	NATIVE_APP_INTENT, PRODUCT_SEARCH_LINK, ZXING_LINK, NONE
}
