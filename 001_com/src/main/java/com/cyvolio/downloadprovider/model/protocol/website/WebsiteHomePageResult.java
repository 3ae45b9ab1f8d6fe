/*
 * Home page parser output: cache items in reply order, the is_updated flag and the list timestamp,
 * both defaulting to 0.
 */
package com.cyvolio.downloadprovider.model.protocol.website;

import com.cyvolio.downloadprovider.model.WebSiteHomeCacheItem;

import java.util.LinkedList;

public class WebsiteHomePageResult {
	public LinkedList<WebSiteHomeCacheItem> responseItems =new LinkedList<WebSiteHomeCacheItem>() ;
	public int  isUpdate =0;
	public int updateTime = 0;
	
}
