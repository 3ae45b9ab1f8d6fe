package com.cyvolio.downloadprovider.resource;

/** A default (template) resource of the group feed: a movie or a TV series. */
public class ResourceVideoItem {
	public String resourceId;
	public String title;
}
