/*
 * Holds one sniffed resource entry: name, size, url and times.
 */
package com.cyvolio.downloadprovider.model.protocol.sniff;

public class ResourceInfo{
	public String name;
	public long size;
	public String url;
	public int times;
}
