package com.cyvolio.downloadprovider.app;

/**
 * A page of WeiboResourceDetail's page stack: its title, address and kind (1, the followed list,
 * shows the add button). The screen that keeps the stack makes each one.
 */
final class PageEntry {
	final String title;
	final String url;
	final int pageType;

	PageEntry(WeiboResourceDetail screen, String title, String url, int pageType) {
		this.title = title;
		this.url = url;
		this.pageType = pageType;
	}
}
