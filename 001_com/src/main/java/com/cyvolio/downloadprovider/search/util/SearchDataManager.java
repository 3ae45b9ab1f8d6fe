/*
 * Lazily created singleton that forwards each storage call to the SearchDbHelper singleton, opened
 * with the application context. getInstance is synchronized, so concurrent first calls still
 * create one instance.
 */
package com.cyvolio.downloadprovider.search.util;

import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.model.SiteHistory;

import java.util.List;

public class SearchDataManager {
	private static SearchDataManager instance;

	private SearchDataManager() {
	}

	public synchronized static SearchDataManager getInstance() {
		if (instance == null)
			instance = new SearchDataManager();
		return instance;
	}

	/**
	 * 添加搜索的json数据到数据库
	 */
	public boolean addJsonDataToDb(String jsonData, String type) {
		// The result is true for any non-empty text and type, even when the SQLite write itself
		// fails.
		SearchDbHelper helper = SearchDbHelper.getInstance(BrothersApplication.getInstance().getApplicationContext());
		return helper.addJsonDataToDb(jsonData, type);
	}

	/**
	 * 获得搜索的json数据从数据库
	 */
	public String getJsonData(String type) {
		SearchDbHelper helper = SearchDbHelper.getInstance(BrothersApplication.getInstance().getApplicationContext());
		// Returns null when the type is empty, has no row, or the read fails.
		return helper.getJsonData(type);
	}

	/**
	 * 添加站点到数据库
	 */
	public boolean addHotDownloadUrlToDb(SiteHistory siteHistory) {
		SearchDbHelper helper = SearchDbHelper.getInstance(BrothersApplication.getInstance().getApplicationContext());
		return helper.addHotDownloadUrlToDb(siteHistory);
	}

	/**
	 * 获得热门下载站点列表从本地
	 */
	public List<SiteHistory> getHotDownloadUrlList() {
		SearchDbHelper helper = SearchDbHelper.getInstance(BrothersApplication.getInstance().getApplicationContext());
		return helper.getHotDownloadUrlList();
	}
	
	public boolean deleteHotDownloadUrlByUrl(String url) {
		SearchDbHelper helper = SearchDbHelper.getInstance(BrothersApplication.getInstance().getApplicationContext());
		return helper.deleteHotDownloadUrlByUrl(url);
	}
	/**
	 * True for any non-empty type, whether or not a row existed.
	 */
	public boolean deleteJsonDataIfUpdate(String type){
		SearchDbHelper helper = SearchDbHelper.getInstance(BrothersApplication.getInstance().getApplicationContext());
		return helper.deleteJsonDataIfUpdate(type);
	}
}
