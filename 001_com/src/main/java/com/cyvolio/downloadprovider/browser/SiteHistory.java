/*
 * Holds a visited site's name and address and turns them into ContentValues keyed sitename and
 * urladdr. The id and sdpath are not part of those values.
 */
package com.cyvolio.downloadprovider.browser;

import android.content.ContentValues;
import android.os.Environment;

import java.io.Serializable;

public class SiteHistory implements Serializable {

	private int id;
	/**
	 * Defaults to empty, so the no-argument constructor never yields a null name.
	 */
	public String sitename = "";
	public String urladdr;

	private String sdpath = Environment.getExternalStorageDirectory()
			+ "/Brothers";

	public SiteHistory(){}
			
			
	public SiteHistory(int id, String sitename, String urladdr) {
		this.id = id;
		this.sitename = sitename;
		this.urladdr = urladdr;
	}
	
	public SiteHistory(String sitename, String urladdr) {
		this.sitename = sitename;
		this.urladdr = urladdr;
	}
	
	public ContentValues getContentValues(){
		ContentValues cv=new ContentValues();
		cv.put("sitename", sitename);
		cv.put("urladdr", urladdr);
		return cv;
	}
}
