package com.cyvolio.downloadprovider.util;

/** Page addresses the screens open by name. */
public final class UrlConstants {
	/** Where sites to follow are found: the site index page. */
	public static final String FOLLOW_URL = UrlConfig.WEBSITE_URL;

	private UrlConstants() {
	}
}
