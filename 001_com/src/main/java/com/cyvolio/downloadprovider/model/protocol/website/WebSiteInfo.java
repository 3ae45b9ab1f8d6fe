/*
 * Describes one website entry as filled by the site parsers and maps it onto database columns. The
 * parsers create it empty and assign fields one by one, while toContentValues writes the seven
 * data fields under the column-name constants below.
 */
package com.cyvolio.downloadprovider.model.protocol.website;

import android.content.ContentValues;

import java.io.Serializable;

public class WebSiteInfo  implements Serializable  {
	private static final long serialVersionUID = 12345L;
	public String siteName;
	public String siteInfo;
	public String siteUrl;
	public String logoUrl;
	public int downloadTimes;
	public boolean isTranscoded;
	/**
	 * The no-argument constructor leaves category at 0, which is CATEGORY_VIDEO, not
	 * CATEGORY_UNKNOWN.
	 */
	public int category; //类别， 0：视频，1：软件, 2：游戏, 3:书籍 4：音乐 5：图片
	public static final int CATEGORY_UNKNOWN = -1;
	public static final int CATEGORY_VIDEO = 0;
	public static final int CATEGORY_SOFTWARE = 1;
	public static final int CATEGORY_GAME = 2;
	public static final int CATEGORY_BOOKS = 3;
	public static final int CATEGORY_MUSIC = 4;
	public static final int CATEGORY_PICTURE = 5;
	
	//数据库字段
	public static final String WEBSITENAME = "name";
	public static final String WEBSITEINFO = "info";
	public static final String WEBSITEURL = "siteUrl";
	public static final String WEBSITEID = "websiteID";
	public static final String WEBSITELOGOURL = "logoUrl";
	public static final String WEBSITEDOWNLOADTIMES = "downloadTimes";
	public static final String WEBSITEISTRANCODED = "isTranscoded";
	public static final String WEBSITECATEGORY = "category";
	
	public WebSiteInfo(){
		
	}
	
	public WebSiteInfo(String name, String info, String url, String logoUrl, int downloadTimes, boolean isTranscoded, int category){
		this.siteName = name;
		this.siteInfo = info;
		this.siteUrl = url;
		this.logoUrl = logoUrl;
		this.downloadTimes = downloadTimes;
		this.isTranscoded = isTranscoded;
		this.category = category;
	}
	
	/**
	 * Two entries match when their siteUrl strings are equal ignoring case; name, logo and the
	 * other fields are not compared, and this.siteUrl must be non-null.
	 */
	public boolean equals(WebSiteInfo info) {
		return this.siteUrl.equalsIgnoreCase(info.siteUrl);
	}
	
	/**
	 * Builds a row for insert or update; isTranscoded goes through the Boolean overload of
	 * ContentValues.put.
	 */
	public ContentValues toContentValues(){
		ContentValues values = new ContentValues();
		values.put(WEBSITENAME, this.siteName);
		values.put(WEBSITEINFO, this.siteInfo);
		values.put(WEBSITEURL, this.siteUrl);
		values.put(WEBSITELOGOURL, this.logoUrl);
		values.put(WEBSITEDOWNLOADTIMES, this.downloadTimes);
		values.put(WEBSITEISTRANCODED, this.isTranscoded);
		values.put(WEBSITECATEGORY, this.category);
		return values;
	}
}
