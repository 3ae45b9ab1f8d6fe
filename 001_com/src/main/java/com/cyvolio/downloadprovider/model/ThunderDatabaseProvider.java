package com.cyvolio.downloadprovider.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cyvolio.downloadprovider.model.protocol.resourcegroup.GroupInfo;
import com.cyvolio.downloadprovider.model.protocol.square.SquareResourceChannelInfo;
import com.cyvolio.downloadprovider.model.protocol.square.SquareSiteCategoryInfo;
import com.cyvolio.downloadprovider.model.protocol.website.WebSiteInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The one shared instance of the app's database (util.ThunderDatabaseProvider: bookmarks, site
 * history, search engines, suggestions), with the two site cache tables of the model classes:
 * the web site home page cache and the recommended site cache of each category; and the square's
 * last data (its channels, hot groups and recommended site categories).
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

	private static final String SQUARE_CHANNEL_TABLE_NAME = "square_channel";
	private static final String SQUARE_HOT_GROUP_TABLE_NAME = "square_hot_group";
	private static final String SQUARE_SITE_TABLE_NAME = "square_site_category";

	private static final String SQUARE_CHANNEL_CREATE_SQL = "create table if not exists "
		+ SQUARE_CHANNEL_TABLE_NAME + " (_id integer primary key autoincrement,"
		+ SquareResourceChannelInfo.CHANNEL_ID + " text," + SquareResourceChannelInfo.CHANNEL_NAME + " text,"
		+ SquareResourceChannelInfo.CHANNEL_URL + " text" + ")";

	private static final String SQUARE_HOT_GROUP_CREATE_SQL = "create table if not exists "
		+ SQUARE_HOT_GROUP_TABLE_NAME + " (_id integer primary key autoincrement, group_id integer,"
		+ " group_name text, introduction text, slogan text, icon_url text, poster_url text,"
		+ " member_num integer, max_member_num integer, resource_num integer" + ")";

	private static final String SQUARE_SITE_CREATE_SQL = "create table if not exists "
		+ SQUARE_SITE_TABLE_NAME + " (_id integer primary key autoincrement,"
		+ SquareSiteCategoryInfo.SITE_TYPE + " text," + SquareSiteCategoryInfo.SITE_TITLE + " text,"
		+ SquareSiteCategoryInfo.SITE_LIST + " text" + ")";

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
			db.execSQL(SQUARE_CHANNEL_CREATE_SQL);
			db.execSQL(SQUARE_HOT_GROUP_CREATE_SQL);
			db.execSQL(SQUARE_SITE_CREATE_SQL);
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

	/** The square's channels as last stored, in their order; null when none were stored. */
	public synchronized List<SquareResourceChannelInfo> queryAllSquareChannelInfo() {
		List<SquareResourceChannelInfo> infos = new ArrayList<SquareResourceChannelInfo>();
		Cursor cursor = getWritableDatabase().query(SQUARE_CHANNEL_TABLE_NAME, null, null, null, null, null, "_id");
		try {
			while (cursor.moveToNext()) {
				SquareResourceChannelInfo info = new SquareResourceChannelInfo();
				info.mChannelID = Integer.parseInt(cursor.getString(cursor.getColumnIndex(SquareResourceChannelInfo.CHANNEL_ID)));
				info.mChannelName = cursor.getString(cursor.getColumnIndex(SquareResourceChannelInfo.CHANNEL_NAME));
				info.mChannelURL = cursor.getString(cursor.getColumnIndex(SquareResourceChannelInfo.CHANNEL_URL));
				infos.add(info);
			}
		} finally {
			cursor.close();
		}
		return infos.isEmpty() ? null : infos;
	}

	public synchronized void updateAllSquareChannelInfo(List<SquareResourceChannelInfo> infos) {
		SQLiteDatabase db = getWritableDatabase();
		db.delete(SQUARE_CHANNEL_TABLE_NAME, null, null);
		for (SquareResourceChannelInfo info : infos) {
			db.insert(SQUARE_CHANNEL_TABLE_NAME, null, info.toContentValues());
		}
	}

	/** The square's hot groups as last stored; null when none were stored. */
	public synchronized List<GroupInfo> queryAllHotGroupInfos() {
		List<GroupInfo> infos = new ArrayList<GroupInfo>();
		Cursor cursor = getWritableDatabase().query(SQUARE_HOT_GROUP_TABLE_NAME, null, null, null, null, null, "_id");
		try {
			while (cursor.moveToNext()) {
				GroupInfo info = new GroupInfo();
				info.mGroupID = cursor.getLong(cursor.getColumnIndex("group_id"));
				info.mGroupName = cursor.getString(cursor.getColumnIndex("group_name"));
				info.mGroupIntroduction = cursor.getString(cursor.getColumnIndex("introduction"));
				info.mGroupSlogan = cursor.getString(cursor.getColumnIndex("slogan"));
				info.mIconURL = cursor.getString(cursor.getColumnIndex("icon_url"));
				info.mPosterURL = cursor.getString(cursor.getColumnIndex("poster_url"));
				info.mMemberNum = cursor.getInt(cursor.getColumnIndex("member_num"));
				info.mMaxMemberNum = cursor.getInt(cursor.getColumnIndex("max_member_num"));
				info.mResourceNum = cursor.getInt(cursor.getColumnIndex("resource_num"));
				infos.add(info);
			}
		} finally {
			cursor.close();
		}
		return infos.isEmpty() ? null : infos;
	}

	public synchronized void updateAllHotGroupInfos(List<GroupInfo> infos) {
		SQLiteDatabase db = getWritableDatabase();
		db.delete(SQUARE_HOT_GROUP_TABLE_NAME, null, null);
		for (GroupInfo info : infos) {
			ContentValues values = new ContentValues();
			values.put("group_id", info.mGroupID);
			values.put("group_name", info.mGroupName);
			values.put("introduction", info.mGroupIntroduction);
			values.put("slogan", info.mGroupSlogan);
			values.put("icon_url", info.mIconURL);
			values.put("poster_url", info.mPosterURL);
			values.put("member_num", info.mMemberNum);
			values.put("max_member_num", info.mMaxMemberNum);
			values.put("resource_num", info.mResourceNum);
			db.insert(SQUARE_HOT_GROUP_TABLE_NAME, null, values);
		}
	}

	/** The square's recommended site categories as last stored; null when none were stored. */
	public synchronized List<SquareSiteCategoryInfo> queryAllSquareSiteCategoryInfos() {
		List<SquareSiteCategoryInfo> infos = new ArrayList<SquareSiteCategoryInfo>();
		Cursor cursor = getWritableDatabase().query(SQUARE_SITE_TABLE_NAME, null, null, null, null, null, "_id");
		try {
			while (cursor.moveToNext()) {
				SquareSiteCategoryInfo info = new SquareSiteCategoryInfo();
				info.mSiteType = cursor.getString(cursor.getColumnIndex(SquareSiteCategoryInfo.SITE_TYPE));
				info.mSiteTitle = cursor.getString(cursor.getColumnIndex(SquareSiteCategoryInfo.SITE_TITLE));
				info.setSiteList(cursor.getString(cursor.getColumnIndex(SquareSiteCategoryInfo.SITE_LIST)));
				infos.add(info);
			}
		} finally {
			cursor.close();
		}
		return infos.isEmpty() ? null : infos;
	}

	public synchronized void updateSquareSiteCategoryInfos(List<SquareSiteCategoryInfo> infos) {
		SQLiteDatabase db = getWritableDatabase();
		db.delete(SQUARE_SITE_TABLE_NAME, null, null);
		for (SquareSiteCategoryInfo info : infos) {
			db.insert(SQUARE_SITE_TABLE_NAME, null, info.toContentValues());
		}
	}
}
