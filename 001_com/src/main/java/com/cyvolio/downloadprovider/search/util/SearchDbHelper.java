/*
 * Keeps search data in the SQLite file SearchData.db, version 2, with two tables: Json_Data holds
 * one JSON text per type and Hot_Download_Url holds url and site-name pairs. Each public data
 * method is synchronized on the instance, opens the database itself and works in a transaction. In
 * finally it ends the transaction and closes the database. Saves first delete rows with the same
 * type or url, so saving a key again replaces its row instead of adding one. SQLiteException is
 * caught and printed rather than passed to callers.
 */
package com.cyvolio.downloadprovider.search.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.cyvolio.downloadprovider.model.SiteHistory;

import java.util.ArrayList;
import java.util.List;

public class SearchDbHelper extends SQLiteOpenHelper {
	private static SearchDbHelper instance;
	private final String jsonDataColumn = "jsonData";
	private final String typeColumn = "type";
	private final String jsonTableName = "Json_Data";
	private final String urlAddrColumn = "urladdr";
	private final String siteNameColumn = "sitename";
	private final String idColumn = "id";
	private final String hotDownloadUrlTableName = "Hot_Download_Url";

	private SearchDbHelper(Context context) {
		super(context, "SearchData.db", null, 2);
	}

	/**
	 * The helper is built from the first context passed; later calls return it and ignore their
	 * own context.
	 */
	public static SearchDbHelper getInstance(Context context) {
		if (instance == null)
			instance = new SearchDbHelper(context);
		return instance;
	}

	/**
	 * 添加搜索的json数据到数据库
	 */
	public synchronized boolean addJsonDataToDb(String jsonData, String type) {
		boolean retValue = true;
		SQLiteDatabase db = null;
		// Empty text or type returns false without touching the database; otherwise the result
		// stays true even if the write throws and is caught.
		if (TextUtils.isEmpty(jsonData) || TextUtils.isEmpty(type)) {
			retValue = false;
		} else {
			// The delete commits in its own transaction and closes the database before this method
			// reopens it, and the nested call takes the same re-entrant lock.
			deleteJsonDataIfUpdate(type);
			try {
				db = getWritableDatabase();
				db.beginTransaction();

				ContentValues values = new ContentValues();
				values.put(jsonDataColumn, jsonData);
				values.put(typeColumn, type);
				db.replace(jsonTableName, null, values);
				db.setTransactionSuccessful();
			} catch (SQLiteConstraintException e) {
				e.printStackTrace();
			} catch (SQLiteException e) {
				e.printStackTrace();
			} finally {
				if (db != null && db.isOpen()) {
					db.endTransaction();
					db.close();
				}
			}
		}
		return retValue;
	}

	/**
	 * 获得搜索的json数据从数据库
	 */
	public synchronized String getJsonData(String type) {
		String retValue = null;
		Cursor cursor = null;
		// An empty type returns null without opening the database.
		if (TextUtils.isEmpty(type)) {
			retValue = null;
		} else {
			SQLiteDatabase db = null;
			try {
				db = getReadableDatabase();
				db.beginTransaction();

				cursor = db.query(jsonTableName, null, typeColumn + " = ?",
						new String[] { type }, null, null, null);
				// Only the first matching row is read; with no match the result is null.
				if (cursor != null && cursor.moveToFirst()) {
					retValue = cursor.getString(cursor
							.getColumnIndex(jsonDataColumn));
				} else {
					retValue = null;
				}
				db.setTransactionSuccessful();
			} catch (SQLiteException e) {
				e.printStackTrace();
			} finally {
				if (cursor != null && !cursor.isClosed()) {
					cursor.close();
				}
				if (db != null && db.isOpen()) {
					db.endTransaction();
					db.close();
				}
			}
		}
		return retValue;
	}

	/**
	 * 添加站点到数据库
	 */
	public synchronized boolean addHotDownloadUrlToDb(SiteHistory siteHistory) {
		boolean retValue = true;
		SQLiteDatabase db = null;
		// Both url and site name must be non-empty; otherwise nothing is written and false is
		// returned.
		if (siteHistory != null && !TextUtils.isEmpty(siteHistory.urladdr)
				&& !TextUtils.isEmpty(siteHistory.sitename)) {
			// Removing any row with this url first keeps one row per url, and the newest site name
			// wins.
			deleteHotDownloadUrlByUrl(siteHistory.urladdr);
			try {
				db = getWritableDatabase();
				db.beginTransaction();

				ContentValues values = new ContentValues();
				values.put(urlAddrColumn, siteHistory.urladdr);
				values.put(siteNameColumn, siteHistory.sitename);
				db.insert(hotDownloadUrlTableName, null, values);
				db.setTransactionSuccessful();
			} catch (SQLiteConstraintException e) {
				e.printStackTrace();
			} catch (SQLiteException e) {
				e.printStackTrace();
			} finally {
				if (db != null && db.isOpen()) {
					db.endTransaction();
					db.close();
				}
			}
		} else {
			retValue = false;
		}
		return retValue;
	}

	/**
	 * 获得热门下载站点列表从本地
	 */
	public synchronized List<SiteHistory> getHotDownloadUrlList() {
		// The list is allocated up front, so callers get an empty list, never null, when the table
		// is empty or the read fails.
		List<SiteHistory> urlList = new ArrayList<SiteHistory>();
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = getReadableDatabase();
			db.beginTransaction();

			// The query has no ORDER BY, so row order is whatever SQLite returns.
			cursor = db.query(hotDownloadUrlTableName, new String[] {
					urlAddrColumn, siteNameColumn }, null, null, null, null,
					null);
			if (cursor != null && cursor.moveToFirst()) {
				do {
					SiteHistory history = new SiteHistory();
					history.urladdr = cursor.getString(cursor
							.getColumnIndexOrThrow(urlAddrColumn));
					history.sitename = cursor.getString(cursor
							.getColumnIndexOrThrow(siteNameColumn));
					urlList.add(history);
				} while (cursor.moveToNext());
			}
			db.setTransactionSuccessful();
		} catch (SQLiteException e) {
			e.printStackTrace();
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
			if (db != null && db.isOpen()) {
				db.endTransaction();
				db.close();
			}
		}
		return urlList;
	}

	public synchronized boolean deleteHotDownloadUrlByUrl(String url) {
		boolean retValue = false;
		SQLiteDatabase db = null;
		// True means the url was non-empty, not that a row was removed.
		if (!TextUtils.isEmpty(url)) {
			retValue = true;
			try {
				db = getReadableDatabase();
				db.beginTransaction();

				db.delete(hotDownloadUrlTableName, urlAddrColumn + " = ?",
						new String[] { url });
				db.setTransactionSuccessful();
			} catch (SQLiteException e) {
				e.printStackTrace();
			} finally {
				if (db != null && db.isOpen()) {
					db.endTransaction();
					db.close();
				}
			}
		}
		return retValue;
	}

	/**
	 * Same contract as deleteHotDownloadUrlByUrl, keyed by type.
	 */
	public synchronized boolean deleteJsonDataIfUpdate(String type) {
		boolean retValue = false;
		SQLiteDatabase db = null;
		if (!TextUtils.isEmpty(type)) {
			retValue = true;
			try {
				db = getReadableDatabase();
				db.beginTransaction();

				db.delete(jsonTableName, typeColumn + " = ?",
						new String[] { type });
				db.setTransactionSuccessful();
			} catch (SQLiteException e) {
				e.printStackTrace();
			} finally {
				if (db != null && db.isOpen()) {
					db.endTransaction();
					db.close();
				}
			}
		}
		return retValue;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		StringBuilder sb = null;
		// 创建json数据表
		db.execSQL("DROP TABLE IF EXISTS " + jsonTableName);
		sb = new StringBuilder();
		sb = sb.append("CREATE TABLE IF NOT EXISTS ").append(jsonTableName);
		sb = sb.append("( ");
		sb = sb.append(idColumn).append(
				" INTEGER PRIMARY KEY AUTOINCREMENT, ");
		// type and jsonData, like urladdr and sitename, are declared without a column type, which
		// SQLite accepts.
		sb = sb.append(typeColumn).append(",");
		sb = sb.append(jsonDataColumn).append(" )");
		db.execSQL(sb.toString());
		// 创建热门下载地址数据表
		db.execSQL("DROP TABLE IF EXISTS " + hotDownloadUrlTableName);
		sb = new StringBuilder();
		sb = sb.append("CREATE TABLE IF NOT EXISTS ").append(
				hotDownloadUrlTableName);
		sb = sb.append("( ");
		sb = sb.append(idColumn).append(
				" INTEGER PRIMARY KEY AUTOINCREMENT, ");
		sb = sb.append(urlAddrColumn).append(",");
		sb = sb.append(siteNameColumn).append(" )");
		db.execSQL(sb.toString());

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// An upgrade rebuilds both tables through onCreate, which discards the stored JSON and
		// sites.
		onCreate(db);
	}
}
