package com.cyvolio.downloadprovider.model;

/**
 * A web site the user collected (the user center's website list, the browser's "collect this
 * site"): its name, icon and address. The local store keeps one row per address.
 */
public class CollectedWebsite {
	public String mWebsiteName;
	public String mImgUrl;
	public String mWebsiteUrl;
}
