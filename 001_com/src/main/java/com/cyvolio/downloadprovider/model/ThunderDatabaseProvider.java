package com.cyvolio.downloadprovider.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cyvolio.downloadprovider.model.protocol.website.WebSiteInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The one shared instance of the app's database (util.ThunderDatabaseProvider: bookmarks, site
 * history, search engines, suggestions), with the two site cache tables of the model classes:
 * the web site home page cache and the recommended site cache of each category.
 */
public class ThunderDatabaseProvider extends com.cyvolio.downloadprovider.util.ThunderDatabaseProvider {
	private static final String WEBSITEHOME_TABLE_NAME = "websitehomecache";
	private static final String WEBSITEINFO_TABLE_NAME = "websiteinfocache";

	private static final String WEBSITEHOME_CREATE_SQL = "create table if not exists "
		+ WEBSITEHOME_TABLE_NAME + " (" + WebSiteHomeCacheItem.WEBSITEHOMEID + " integer primary key autoincrement,"
		+ WebSiteHomeCacheItem.WEBSITEHOMEURL + " text," + WebSiteHomeCacheItem.WEBSITEHOMETITLE + " text,"
		+ WebSiteHomeCacheItem.WEBSITEHOMECOUNT + " integer," + WebSiteHomeCacheItem.WEBSITEHOMETYPE + " integer,"
		+ WebSiteHomeCacheItem.WEBSITEHOMETIME + " integer" + ")";

	private static final String WEBSITEINFO_CREATE_SQL = "create table if not exists "
		+ WEBSITEINFO_TABLE_NAME + " (_id integer primary key autoincrement,"
		+ WebSiteInfo.WEBSITENAME + " text," + WebSiteInfo.WEBSITEINFO + " text," + WebSiteInfo.WEBSITEURL + " text,"
		+ WebSiteInfo.WEBSITEID + " text," + WebSiteInfo.WEBSITELOGOURL + " text,"
		+ WebSiteInfo.WEBSITEDOWNLOADTIMES + " integer," + WebSiteInfo.WEBSITEISTRANCODED + " integer,"
		+ WebSiteInfo.WEBSITECATEGORY + " integer" + ")";

	private static ThunderDatabaseProvider sInstance;

	private ThunderDatabaseProvider(Context context) {
		super(context);
	}

	public static synchronized ThunderDatabaseProvider getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new ThunderDatabaseProvider(context.getApplicationContext());
		}
		return sInstance;
	}

	/** The database file may have been made by util.ThunderDatabaseProvider without these tables. */
	@Override
	public void onOpen(SQLiteDatabase db) {
		super.onOpen(db);
		if (!db.isReadOnly()) {
			db.execSQL(WEBSITEHOME_CREATE_SQL);
			db.execSQL(WEBSITEINFO_CREATE_SQL);
		}
	}

	public synchronized long insertWebSiteHomeCacheItem(ContentValues values) {
		return getWritableDatabase().insert(WEBSITEHOME_TABLE_NAME, null, values);
	}

	public synchronized void deleteAllWebSiteHomeCacheItem() {
		getWritableDatabase().delete(WEBSITEHOME_TABLE_NAME, null, null);
	}

	public synchronized List<WebSiteHomeCacheItem> queryAllWebSiteHomeCacheItems() {
		List<WebSiteHomeCacheItem> items = new ArrayList<WebSiteHomeCacheItem>();
		Cursor cursor = getWritableDatabase().query(WEBSITEHOME_TABLE_NAME, null, null, null, null, null,
				WebSiteHomeCacheItem.WEBSITEHOMEID);
		try {
			while (cursor.moveToNext()) {
				items.add(new WebSiteHomeCacheItem(
						cursor.getInt(cursor.getColumnIndex(WebSiteHomeCacheItem.WEBSITEHOMEID)),
						cursor.getString(cursor.getColumnIndex(WebSiteHomeCacheItem.WEBSITEHOMEURL)),
						cursor.getString(cursor.getColumnIndex(WebSiteHomeCacheItem.WEBSITEHOMETITLE)),
						cursor.getInt(cursor.getColumnIndex(WebSiteHomeCacheItem.WEBSITEHOMECOUNT)),
						cursor.getInt(cursor.getColumnIndex(WebSiteHomeCacheItem.WEBSITEHOMETYPE)),
						cursor.getInt(cursor.getColumnIndex(WebSiteHomeCacheItem.WEBSITEHOMETIME))));
			}
		} finally {
			cursor.close();
		}
		return items;
	}

	public synchronized long insertWebSiteInfoCacheItem(ContentValues values) {
		return getWritableDatabase().insert(WEBSITEINFO_TABLE_NAME, null, values);
	}

	/** category: the cache category index the rows were stored under. */
	public synchronized void deleteAllWebSiteInfoCacheItem(int category) {
		getWritableDatabase().delete(WEBSITEINFO_TABLE_NAME, WebSiteInfo.WEBSITECATEGORY + " = ?",
				new String[] {String.valueOf(category)});
	}

	/** One page (page counts from 1) of the sites cached under a category, in the order stored. */
	public synchronized List<WebSiteInfo> queryWebSiteInfoCacheItems(int category, int page, int pageSize) {
		List<WebSiteInfo> infos = new ArrayList<WebSiteInfo>();
		Cursor cursor = getWritableDatabase().query(WEBSITEINFO_TABLE_NAME, null, WebSiteInfo.WEBSITECATEGORY + " = ?",
				new String[] {String.valueOf(category)}, null, null, "_id",
				Math.max(0, page - 1) * pageSize + "," + pageSize);
		try {
			while (cursor.moveToNext()) {
				infos.add(new WebSiteInfo(
						cursor.getString(cursor.getColumnIndex(WebSiteInfo.WEBSITENAME)),
						cursor.getString(cursor.getColumnIndex(WebSiteInfo.WEBSITEINFO)),
						cursor.getString(cursor.getColumnIndex(WebSiteInfo.WEBSITEURL)),
						cursor.getString(cursor.getColumnIndex(WebSiteInfo.WEBSITELOGOURL)),
						cursor.getInt(cursor.getColumnIndex(WebSiteInfo.WEBSITEDOWNLOADTIMES)),
						cursor.getInt(cursor.getColumnIndex(WebSiteInfo.WEBSITEISTRANCODED)) != 0,
						cursor.getInt(cursor.getColumnIndex(WebSiteInfo.WEBSITECATEGORY))));
			}
		} finally {
			cursor.close();
		}
		return infos;
	}
}
