/*
 * Plain holder for one parsed entry: title, logo URL, count.
 */
package com.cyvolio.downloadprovider.model.protocol.website;

public class HistoryNumInfo  {

	public String title;
	public String logoUrl;
	public int num;
}
