package com.cyvolio.downloadprovider.util.external;

/** A resource of another site: its page (url), its id there, its title; fromGroup when a group shared it. */
public class ExternalResource {
	public String sourceType;
	public boolean fromGroup;
	public String url;
	public String sourceId;
	public String title;
}
