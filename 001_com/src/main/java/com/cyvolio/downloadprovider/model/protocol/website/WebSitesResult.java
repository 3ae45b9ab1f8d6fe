/*
 * Site parser output: entries in reply order plus update flag, timestamp and count, defaulting to
 * 0.
 */
package com.cyvolio.downloadprovider.model.protocol.website;

import java.util.LinkedList;

public class WebSitesResult {

	public LinkedList<WebSiteInfo> sitesList =new LinkedList<WebSiteInfo>() ;
	public int  isUpdate =0;
	public int lastestTime = 0;
	public int itemsCount = 0;
}
