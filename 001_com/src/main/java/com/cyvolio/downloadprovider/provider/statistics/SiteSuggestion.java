/*
 * Wraps bookmark storage for site navigation entries behind an object that holds a Context. Every
 * query, insert and delete opens a new ThunderDatabaseProvider on the stored context, while
 * updateData goes through XlShareDataBase instead. After releaseInstatnce clears the context,
 * those calls are handed a null context.
 */
package com.cyvolio.downloadprovider.provider.statistics;

import android.content.ContentValues;
import android.content.Context;

import com.cyvolio.downloadprovider.model.SiteNavigation;
import com.cyvolio.downloadprovider.util.ThunderDatabaseProvider;
import com.cyvolio.downloadprovider.util.Util;

import java.util.ArrayList;
import java.util.List;

public class SiteSuggestion {

	private Context context;
	
	public List<SiteNavigation> getAllSite() {
		ThunderDatabaseProvider thunderDatabaseProvider = new ThunderDatabaseProvider(context);
		// The cast requires queryAllBookMark to return an ArrayList; any other List implementation
		// throws ClassCastException here.
		ArrayList<SiteNavigation> tempList = (ArrayList<SiteNavigation>)thunderDatabaseProvider.queryAllBookMark();
		return tempList;
	}
	
	/**
	 * Runs the same full bookmark query as getAllSite, with no filtering.
	 */
	public List<SiteNavigation> getAllShowSite() {
		ThunderDatabaseProvider thunderDatabaseProvider = new ThunderDatabaseProvider(context);
		ArrayList<SiteNavigation> tempList = (ArrayList<SiteNavigation>)thunderDatabaseProvider.queryAllBookMark();
		return tempList;
	}	
	
	/**
	 * Reports success when the provider's insert result is positive.
	 */
	public boolean insertData(ContentValues cv) {
		ThunderDatabaseProvider thunderDatabaseProvider = new ThunderDatabaseProvider(context);
		return thunderDatabaseProvider.insertBookMark(cv) > 0;
	}
	
	/**
	 * Returns the raw count from deleteAllBookMark, whereas deleteData reduces the same call to
	 * whether anything was removed.
	 */
	public  int deleteAllSiteData() {
		ThunderDatabaseProvider thunderDatabaseProvider = new ThunderDatabaseProvider(context);
		return thunderDatabaseProvider.deleteAllBookMark();
		
	}
	
	public boolean deleteSite(int siteId) {
		ThunderDatabaseProvider thunderDatabaseProvider = new ThunderDatabaseProvider(context);
		return thunderDatabaseProvider.deleteBookMarkById(siteId) > 0;
	}
	public boolean deleteData() {
		
		ThunderDatabaseProvider thunderDatabaseProvider = new ThunderDatabaseProvider(context);
		return thunderDatabaseProvider.deleteAllBookMark() > 0;
		
	}
	
	public boolean updateData(SiteNavigation site) {
		Util.log("updatesite", site.toString());
		XlShareDataBase mDB = new XlShareDataBase(context);
		return mDB.updateSite(site.getId(), site.toContentValues()) > 0;
	}
	
	private SiteSuggestion(Context context) {
		this.context = context;
	}
	/**
	 * Each call builds a new instance, so releasing one leaves the others' contexts untouched.
	 */
	public static synchronized SiteSuggestion getInstance(Context context) {		
		return new SiteSuggestion(context);
	}
	public void releaseInstatnce() {

		if (context != null) {
			context = null;
		}
	}
}
