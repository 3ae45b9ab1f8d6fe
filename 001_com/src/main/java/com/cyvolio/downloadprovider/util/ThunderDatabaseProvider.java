/*
 * Stores browser-side data in one SQLite database with five tables: bookmarks, unread finished
 * downloads, search engines, visit history and web suggestions. onCreate builds the five tables,
 * and onUpgrade drops them and calls onCreate again, so a version bump wipes every stored row.
 * Each insert first runs a lookup cursor on the key columns, deletes any matching rows and then
 * inserts, so a re-added entry gets a new, higher _id and moves to the front of the "_id desc"
 * listings. The query-all methods copy cursor rows into model objects and close the cursor;
 * queryWebSuggest, queryAllSuccessTask and querySuccessTask hand back an open cursor that the
 * caller must close. All query, insert and delete methods are synchronized on this helper
 * instance.
 */
package com.cyvolio.downloadprovider.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cyvolio.downloadprovider.browser.SearchEngineInfo;
import com.cyvolio.downloadprovider.browser.SiteHistory;
import com.cyvolio.downloadprovider.model.SiteNavigation;
import com.cyvolio.downloadprovider.model.WebSuggest;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载数据库存取模型
 */
public class ThunderDatabaseProvider extends SQLiteOpenHelper {
	/**
	 * DB_NAME and DBVersion feed the one-argument constructor; raising DBVersion makes
	 * SQLiteOpenHelper run onUpgrade, which drops every table.
	 */
	private static final String DB_NAME = "brothers.db";
	private static final int DBVersion = 1;
	private static final String BOOK_MARK_TABLE_NAME = "bookmark";
	private static final String SUCCESS_TASK_NOT_READ_TABLE_NAME = "successtasknotread";
	private static final String SEARCHENGINE_TABLE_NAME = "searchengine";
	private static final String SITEHISTORY_TABLE_NAME = "sitehistory";
	private static final String WEBSUGGEST_TABLE_NAME = "websuggest";
	/**
	 * Set only in onCreate and cleared in close(); the data methods never read it and take a local
	 * handle from getReadableDatabase or getWritableDatabase instead.
	 */
	private SQLiteDatabase db;
	
	/**
	 * Every bookmark column except _id is text, addtype included; the readers parse addtype back
	 * into an int.
	 */
	private static final String BOOKMARK_CREATE_SQL = "create table if not exists " 
            + BOOK_MARK_TABLE_NAME + " (_id integer primary key autoincrement," 
            + "" + "userid text," + "markname text," + "urladdr text," + "iconurl text," 
            + "iconlocalpath text," + "addtype text" + ")";
	
	/**
	 * insertSuccessTask replaces rows by localpath, while deleteSuccessTask removes them by
	 * taskid.
	 */
	private static final String SUCCESSTASK_CREATE_SQL = "create table if not exists " 
        + SUCCESS_TASK_NOT_READ_TABLE_NAME + " (_id integer primary key autoincrement," 
        + "userid text," + "taskid text," + "localpath text," + "completetime text" + ")";	
	
	/**
	 * isdefault is an integer flag read with getInt; title plus urladdr act as the replace key in
	 * insertSearchEngine.
	 */
	private static final String SEARCHENGINE_CREATE_SQL = "create table if not exists " 
        + SEARCHENGINE_TABLE_NAME + " (_id integer primary key autoincrement," 
        + "title text," + "urladdr text," + "iconweburl text," 
        + "iconlocalpath text," + "encode text," + "isdefault integer" + ")";
	
	private static final String SITEHISTORY_CREATE_SQL = "create table if not exists " 
        + SITEHISTORY_TABLE_NAME + " (_id integer primary key autoincrement," 
        + "sitename text," + "urladdr text" + ")";
	
	/**
	 * The column is spelled classfication here and in every query and in the keys read from
	 * ContentValues, so a rename must change all of them together.
	 */
	private static final String WEBSUGGEST_CREATE_SQL = "create table if not exists " 
		+ WEBSUGGEST_TABLE_NAME + " (_id integer primary key autoincrement," 
		+ "has_add integer," + "name text," + "url text," 
		+ "classfication integer," + "small_icon text," + "big_icon text" + ")";
	
	private Cursor mCursor;
	
	/**
	 * Opens the default database file with no cursor factory.
	 */
	public ThunderDatabaseProvider(Context context) {
		super(context, DB_NAME, null, DBVersion);
	}
	
	/**
	 * Lets a caller pick another file name, factory or version; a version above the stored one
	 * runs onUpgrade on first open.
	 */
	public ThunderDatabaseProvider(Context context, String name,
			SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}
	
	/**
	 * Called by SQLiteOpenHelper only when the file has no schema yet, and also by onUpgrade after
	 * the drops; "if not exists" keeps the statements harmless if a table is still there.
	 */
	@Override
	public synchronized void onCreate(SQLiteDatabase db) {
		this.db = db;
		db.execSQL(BOOKMARK_CREATE_SQL);
		db.execSQL(SUCCESSTASK_CREATE_SQL);
		db.execSQL(SEARCHENGINE_CREATE_SQL);
		db.execSQL(SITEHISTORY_CREATE_SQL);
		db.execSQL(WEBSUGGEST_CREATE_SQL);
	}
	
	/** 
	 * 获得所有的网址建议
	 */
	public synchronized List<WebSuggest> queryAllWebSuggests() {
		List<WebSuggest> lists = new ArrayList<WebSuggest>();
		
		// Rows come back newest first by _id; an empty table leaves moveToFirst false and the
		// method returns an empty list, never null.
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.query(WEBSUGGEST_TABLE_NAME,
		        new String[] {"_id", "has_add", "name", "url", "classfication",
				              "small_icon", "big_icon"}, 
		        null, null, null, null, "_id desc");
		
		if (null != cursor && cursor.moveToFirst()) {
			// Column indexes are looked up once before the loop and reused for every row.
			int idindex = cursor.getColumnIndex("_id");
			int hasaddindex = cursor.getColumnIndex("has_add");
			int nameindex = cursor.getColumnIndex("name");
			int urlindex = cursor.getColumnIndex("url");
			int classficationindex = cursor.getColumnIndex("classfication");
			int smalliconindex = cursor.getColumnIndex("small_icon");
			int bigiconindex = cursor.getColumnIndex("big_icon");
			do {
				// The constructor takes has_add last, after the icon columns, unlike the
				// projection order.
				WebSuggest data = new WebSuggest(cursor.getInt(idindex), 
												 cursor.getString(nameindex),
												 cursor.getString(urlindex),
												 cursor.getInt(classficationindex),
												 cursor.getString(smalliconindex),
												 cursor.getString(bigiconindex),
												 cursor.getInt(hasaddindex));
				lists.add(data);
			} while (cursor.moveToNext());
		}
		
		if (null != cursor)
			cursor.close();
		
		// The database is closed only after the cursor is closed and every row has been copied
		// into the list.
		db.close();
		return lists;
	}
	
	/**
	 * 插入一条网址建议，已有同名同链接的先删除
	 */
	public synchronized long insertWebSuggest(ContentValues cv) {
		SQLiteDatabase db = this.getWritableDatabase();
		// cv must hold name and url as String and classfication as Integer; another type fails
		// these casts with ClassCastException.
		String name  = (String)cv.get("name");
		String url = (String)cv.get("url");
		Integer classfication = (Integer)cv.get("classfication");
		// The lookup matches name, url and classfication, but the delete removes every row with
		// that name and url whatever its classfication. Example: rows (a,u,1) and (a,u,2) exist
		// and (a,u,1) is inserted; both old rows are deleted and one new row is added.
		Cursor cursor = queryWebSuggest(name, url, classfication);
		if (null!=cursor && cursor.moveToFirst()) {
			db.delete(WEBSUGGEST_TABLE_NAME, " name = ? and url = ? ", 
        			new String[]{name, url});
		}
		
		// Returns the new row id, or -1 when SQLiteDatabase.insert fails.
		long result = db.insert(WEBSUGGEST_TABLE_NAME, null, cv);		
		cursor.close();
		db.close();
		
		return result;
	}
	
	/** 
	 * 根据网址名字、链接、分类查询网址建议
	 */
	public synchronized Cursor queryWebSuggest(String name, String url,
	                                         int classfication) {
		
		// Returns an open cursor that the caller closes; classfication is bound as its decimal
		// text, so 3 becomes "3".
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.query(WEBSUGGEST_TABLE_NAME,
								 new String[] {"_id", "has_add", "name", "url",  
										       "classfication", "small_icon", "big_icon"},
				" name = ? and url = ? and classfication = ? ", 
				new String[] {name, url, classfication + ""},
				null, null, "_id desc");
		
		return cursor;
	}
	
	/** 
	 * 获得所有的访问历史
	 */
	public synchronized List<SiteHistory> queryAllSiteHistory() {
		List<SiteHistory> lists = new ArrayList<SiteHistory>();
		
		// Same newest-first copy pattern as queryAllWebSuggests; an empty table gives an empty
		// list.
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.query(SITEHISTORY_TABLE_NAME,
		        new String[] {"_id", "sitename", "urladdr"}, 
		        null, null, null, null, "_id desc");
		
		if (null != cursor && cursor.moveToFirst()) {
			int idindex = cursor.getColumnIndex("_id");
			int sitenameindex = cursor.getColumnIndex("sitename");
			int urladdrindex = cursor.getColumnIndex("urladdr");
			do {
				SiteHistory data = new SiteHistory(cursor.getInt(idindex), 
												 cursor.getString(sitenameindex),
												 cursor.getString(urladdrindex));
				lists.add(data);
			} while (cursor.moveToNext());
		}
		
		if (null != cursor)
			cursor.close();
		
		db.close();
		return lists;
	}
	
	/**
	 * 单条插入
	 */
	public synchronized long insertSiteHistory(ContentValues cv) {
		SQLiteDatabase db = this.getWritableDatabase();
		// Duplicates are judged by sitename and urladdr together, so visiting the same page again
		// moves it to the top with a new _id.
		String sitename  = (String)cv.get("sitename");
		String urladdr = (String)cv.get("urladdr");
		Cursor cursor = querySiteHistoryBySitenameAndUrl(sitename, urladdr);
		if (null!=cursor && cursor.moveToFirst()) {
			db.delete(SITEHISTORY_TABLE_NAME, " sitename = ? and urladdr = ? ", 
        			new String[]{sitename, urladdr});
		}
		
		long result = db.insert(SITEHISTORY_TABLE_NAME, null, cv);		
		cursor.close();
		db.close();
		
		return result;
	}
	
	/** 
	 * 根据网址名称删除访问历史
	 */
	public synchronized void deleteSiteHistoriesByName(String name) {
		
		SQLiteDatabase db = this.getWritableDatabase();

		// Removes every row for that site name, whatever its urladdr.
		db.delete(SITEHISTORY_TABLE_NAME, " sitename = ? ", new String[] {name});
		
		db.close();
	}
	
	/** 
	 * 根据网址名称查询访问历史
	 */
	public synchronized List<SiteHistory> querySiteHistoriesByName(String sitename) {
		
		List<SiteHistory> lists = new ArrayList<SiteHistory>();
		
		SQLiteDatabase db = this.getReadableDatabase();
		// Same mapping as queryAllSiteHistory, restricted to one sitename and still ordered newest
		// first.
		Cursor cursor = db.query(SITEHISTORY_TABLE_NAME,
								 new String[] {"_id", "sitename", "urladdr"},
				" sitename = ? ", new String[] {sitename},
				null, null, "_id desc");
		
		if (null != cursor && cursor.moveToFirst()) {
			int idindex = cursor.getColumnIndex("_id");
			int sitenameindex = cursor.getColumnIndex("sitename");
			int urladdrindex = cursor.getColumnIndex("urladdr");
			do {
				SiteHistory data = new SiteHistory(cursor.getInt(idindex), 
												 cursor.getString(sitenameindex),
												 cursor.getString(urladdrindex));
				lists.add(data);
			} while (cursor.moveToNext());
		}
		
		if (null != cursor)
			cursor.close();
		
		db.close();
		return lists;
	}
	
	/** 
	 * 根据网址名字、链接查询访问历史的cursor
	 */
	private synchronized Cursor querySiteHistoryBySitenameAndUrl(String sitename, String urladdr) {
		
		SQLiteDatabase db = this.getReadableDatabase();
		// Only _id is fetched because the caller only tests whether a matching row exists.
		Cursor cursor = db.query(SITEHISTORY_TABLE_NAME,
								 new String[] {"_id"},
				" sitename = ? and urladdr = ? ", 
				new String[] {sitename, urladdr},
				null, null, "_id desc");
		
		return cursor;
	}
	
	/** 
	 * 获得所有的搜索引擎
	 */
	public synchronized List<SearchEngineInfo> queryAllSearchEngine() {
		List<SearchEngineInfo> lists = new ArrayList<SearchEngineInfo>();
		
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.query(SEARCHENGINE_TABLE_NAME,
		        new String[] {"_id", "title", "urladdr", "iconweburl",
				              "iconlocalpath", "encode", "isdefault"}, 
		        null, null, null, null, "_id desc");
		
		if (null != cursor && cursor.moveToFirst()) {
			int idindex = cursor.getColumnIndex("_id");
			int titleindex = cursor.getColumnIndex("title");
			int urladdrindex = cursor.getColumnIndex("urladdr");
			int iconweburlindex = cursor.getColumnIndex("iconweburl");
			int iconlocalpathindex = cursor.getColumnIndex("iconlocalpath");
			int encodeindex = cursor.getColumnIndex("encode");
			int isdefaultindex = cursor.getColumnIndex("isdefault");
			do {
				// SearchEngineInfo takes iconweburl and iconlocalpath before urladdr, which
				// differs from the column order.
				SearchEngineInfo data = new SearchEngineInfo(cursor.getInt(idindex), 
												 cursor.getString(titleindex),
												 cursor.getString(iconweburlindex),
												 cursor.getString(iconlocalpathindex),
												 cursor.getString(urladdrindex),
												 cursor.getString(encodeindex),
												 cursor.getInt(isdefaultindex));
				lists.add(data);
			} while (cursor.moveToNext());
		}
		
		if (null != cursor)
			cursor.close();
		
		db.close();
		return lists;
	}
	
	/** 
	 * 插入一个搜索引擎
	 */
	public synchronized void insertSearchEngine(ContentValues cv) {
		SQLiteDatabase db = this.getWritableDatabase();
		String title  = (String)cv.get("title");
		String urladdr = (String)cv.get("urladdr");
		Cursor cursor = querySearchEngine(title, urladdr);
		// Replaces any engine with the same title and urladdr; the id from insert is not returned
		// to the caller.
		if (cursor.moveToFirst()) {
			db.delete(SEARCHENGINE_TABLE_NAME, " title = ? and urladdr = ? ", 
        			new String[]{title, urladdr});
		}
		
		db.insert(SEARCHENGINE_TABLE_NAME, null, cv);		
		cursor.close();
		db.close();
		
	}
	
	/** 
	 * 删除特定的搜索引擎
	 */
	public synchronized void deleteSearchEngine(String title, String urladdr) {
		
		SQLiteDatabase db = this.getWritableDatabase();

		db.delete(SEARCHENGINE_TABLE_NAME, " title = ? and urladdr = ? ", 
				new String[] {title, urladdr});
		
		db.close();
	}
	
	/** 
	 * 删除所有的搜索引擎
	 */
	public synchronized void deleteAllSearchEngine() {
		SQLiteDatabase db = this.getWritableDatabase();
		// A null where clause deletes every row in the table.
		db.delete(SEARCHENGINE_TABLE_NAME, null, null);
		db.close();
	}
	
	/** 
	 * 查询特定的搜索引擎
	 */
	private synchronized Cursor querySearchEngine(String title,
	                                         String urladdr) {
		
		SQLiteDatabase db = this.getReadableDatabase();
		// No ORDER BY is given, so when several rows match, SQLite does not guarantee which comes
		// first.
		Cursor cursor = db.query(SEARCHENGINE_TABLE_NAME,
								 new String[] {"_id", "title", "urladdr", "iconweburl",
										       "iconlocalpath", "encode", "isdefault"},
				" title = ? and urladdr = ? ", new String[] {title, urladdr},
				null, null, null);
		
		return cursor;
	}
	
	/** 
	 * 查询特定的搜索引擎
	 */
	public synchronized SearchEngineInfo querySearchEngineByTitleAndUrl(String title,
			String urladdr) {

		SearchEngineInfo searchEngineInfo = null;
		
		// Only the first matching row is read; the method returns null when nothing matches.
		Cursor cursor = querySearchEngine(title, urladdr);

		if (null != cursor && cursor.moveToFirst()) {
			int idindex = cursor.getColumnIndex("_id");
			int titleindex = cursor.getColumnIndex("title");
			int urladdrindex = cursor.getColumnIndex("urladdr");
			int iconweburlindex = cursor.getColumnIndex("iconweburl");
			int iconlocalpathindex = cursor.getColumnIndex("iconlocalpath");
			int encodeindex = cursor.getColumnIndex("encode");
			int isdefaultindex = cursor.getColumnIndex("isdefault");

			searchEngineInfo = new SearchEngineInfo(cursor.getInt(idindex),
					cursor.getString(titleindex),
					cursor.getString(iconweburlindex),
					cursor.getString(iconlocalpathindex),
					cursor.getString(urladdrindex),
					cursor.getString(encodeindex),
					cursor.getInt(isdefaultindex));
		}

		if (null != cursor) {
			cursor.close();
		}

		return searchEngineInfo;
	}
	
	/**
	 * Lists bookmarks newest first; userid is not used as a filter, so rows of every user are
	 * returned, and the last constructor argument is fixed at 0.
	 */
	public synchronized List<SiteNavigation> queryAllBookMark() {
		List<SiteNavigation> lists = new ArrayList<SiteNavigation>();
		
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.query(BOOK_MARK_TABLE_NAME,
		        new String[] {"_id", "userid", "markname", "urladdr", "iconurl", "iconlocalpath", "addtype"}, 
		        null, null, null, null, "_id desc");
		
		if (null != cursor && cursor.moveToFirst()) {
			int idindex = cursor.getColumnIndex("_id");
			cursor.getColumnIndex("userid");
			int marknameindex = cursor.getColumnIndex("markname");
			int urladdrindex = cursor.getColumnIndex("urladdr");
			int iconurlindex = cursor.getColumnIndex("iconurl");
			int iconlocalpathindex = cursor.getColumnIndex("iconlocalpath");
			int addtypeeindex = cursor.getColumnIndex("addtype");
			do {
				SiteNavigation data = new SiteNavigation(cursor.getInt(idindex), 
												 cursor.getString(marknameindex),
												 cursor.getString(iconurlindex),
												 cursor.getString(iconlocalpathindex),
												 cursor.getString(urladdrindex),
												 Integer.parseInt(cursor.getString(addtypeeindex)), 
												 0);
				
				
				lists.add(data);
			} while (cursor.moveToNext());
		}
		
		if (null != cursor)
			cursor.close();
		
		db.close();
		return lists;
	}
	
	/** 
	 * 根据 id删除书签
	 */
	public synchronized int deleteBookMarkById(int id) {
		
		SQLiteDatabase db = this.getWritableDatabase();
		
		// The id is bound as text, e.g. 12 becomes "12"; the result is the number of rows deleted,
		// 0 when no row has that id.
		int result = db.delete(BOOK_MARK_TABLE_NAME, " _id = ? ", new String[]{id + ""});

		db.close();
		
		return result;
	}
	
	/** 
	 * 删除所有的书签
	 */
	public synchronized int deleteAllBookMark() {
		
		SQLiteDatabase db = this.getWritableDatabase();
		
		// A null where clause removes every bookmark of every user.
		int result = db.delete(BOOK_MARK_TABLE_NAME, null, null);

		db.close();
		
		return result;
	}
	
	/**
	 * Returns an open cursor over all unread finished tasks, newest first, without the _id column;
	 * the caller must close it.
	 */
	public synchronized Cursor queryAllSuccessTask() {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.query(SUCCESS_TASK_NOT_READ_TABLE_NAME,
		        new String[] {"userid", "taskid", "localpath", "completetime"}, 
		        null, null, null, null, "_id desc");
		return cursor;
	}
	
	/**
	 * 单条插入
	 */
	public synchronized long insertBookMark(ContentValues cv) {
		// cv must hold each of these as String; addtype in particular is stored as text and later
		// parsed back into an int.
		SQLiteDatabase db = this.getWritableDatabase();
		String userid = (String)cv.get("userid");
		String markname  = (String)cv.get("markname");
		String iconlocalpath  = (String)cv.get("iconlocalpath");
		String urladdr = (String)cv.get("urladdr");
		String addtype = (String)cv.get("addtype");
		String iconurl = (String)cv.get("iconurl");
		Cursor cursor = queryBookMark(userid, markname, urladdr);
		// Deletes any bookmark with the same user, name and URL before inserting, so the entry
		// gets a fresh _id; returns the new row id or -1 on failure.
		if (cursor.moveToFirst()) {
			db.delete(BOOK_MARK_TABLE_NAME, " userid = ? and markname = ? and urladdr = ? ", 
        			new String[]{userid, markname, urladdr});
		}
		
		long result = db.insert(BOOK_MARK_TABLE_NAME, null, cv);		
		cursor.close();
		db.close();
		
		return result;
	}
	
	/** 
	 * 根据标题和链接地址查询一条收藏
	 */
	public synchronized SiteNavigation queryBookMarkByTitleAndUrl(String userid, String markname, String urladdr) {
		
		SiteNavigation siteNavigation = null;
		
		// Returns null when nothing matches; with several matches the highest _id wins because
		// queryBookMark sorts descending.
		Cursor cursor = queryBookMark(userid, markname, urladdr);
		
		if (null != cursor && cursor.moveToFirst()) {
			int idindex = cursor.getColumnIndex("_id");
			cursor.getColumnIndex("userid");
			int marknameindex = cursor.getColumnIndex("markname");
			int urladdrindex = cursor.getColumnIndex("urladdr");
			int iconurlindex = cursor.getColumnIndex("iconurl");
			int iconlocalpathindex = cursor.getColumnIndex("iconlocalpath");
			int addtypeeindex = cursor.getColumnIndex("addtype");
			
			// Same mapping as queryAllBookMark, including the int parse of addtype and the fixed
			// last argument 0.
			siteNavigation = new SiteNavigation(cursor.getInt(idindex), 
											 cursor.getString(marknameindex),
											 cursor.getString(iconurlindex),
											 cursor.getString(iconlocalpathindex),
											 cursor.getString(urladdrindex),
											 Integer.parseInt(cursor.getString(addtypeeindex)), 
											 0);
		}
		
		if (null != cursor)
			cursor.close();
		
		return siteNavigation;
	}
	
	/** 
	 * 根据用户id、标题和链接地址查询收藏的cursor
	 */
	private synchronized Cursor queryBookMark(String userid, String marktitle,
	                                         String urlAddress) {
		
		// Returns an open cursor sorted newest first that the caller must close; all three values
		// are bound as arguments.
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.query(BOOK_MARK_TABLE_NAME,
								 new String[] {"_id", "userid", "markname", "urladdr",
										       "iconurl", "iconlocalpath", "addtype"},
				" userid=? and markname = ? and urladdr = ? ", 
				new String[] {userid, marktitle, urlAddress},
				null, null, "_id desc");
		
		return cursor;
	}
	
	/** 
	 * 根据用户id、标题和链接地址删除收藏
	 */
	public synchronized void deleteBookMark(String userid,
	                                         String markname, 
	                                         String urladdr) {
		
		SQLiteDatabase db = this.getWritableDatabase();
		
		// Deletes every bookmark of this user that has this name and URL.
		db.delete(BOOK_MARK_TABLE_NAME, 
				" userid=? and markname = ? and urladdr = ? ", 
				new String[] {userid, markname, urladdr});
		
		db.close();
		
	}
	
	/**
	 * 单条插入
	 */
	public synchronized void insertSuccessTask(ContentValues cv) {
		// The replace key is localpath alone, so recording a finished file at an existing path
		// replaces the older record even when its taskid differs.
		SQLiteDatabase db = this.getWritableDatabase();
		String userid = (String)cv.get("userid");
		String taskid = (String)cv.get("taskid");
		String localpath = (String)cv.get("localpath");
		String completetime  = (String)cv.get("completetime");
		Cursor cursor = querySuccessTask(localpath);
		if (cursor.moveToFirst()) {
			db.delete(SUCCESS_TASK_NOT_READ_TABLE_NAME, " localpath = ? ", 
        			new String[]{localpath});
		}
		
		db.insert(SUCCESS_TASK_NOT_READ_TABLE_NAME, null, cv);		
		cursor.close();
		db.close();
	}
	

	/**
	 * Returns an open cursor of rows at this path, newest first; the caller must close it.
	 */
	public synchronized Cursor querySuccessTask(String localpath) {
		
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.query(SUCCESS_TASK_NOT_READ_TABLE_NAME,
								 new String[] {"_id", "userid", "taskid", 
								               "localpath", "completetime"},
								               " localpath = ? ", new String[] {localpath},
								               null, null, "_id desc");
		
		return cursor;
	}
	
	public synchronized void deleteSuccessTask(String taskid) {
		
		SQLiteDatabase db = this.getWritableDatabase();
		
		// Deletes by taskid, whereas inserts replace by localpath.
		db.delete(SUCCESS_TASK_NOT_READ_TABLE_NAME, 
				" taskid = ? ", 
				new String[] {taskid});
		
		db.close();
		
	}

	/**
	 * Drops all five tables and recreates them empty, so any version change loses stored
	 * bookmarks, history, engines, suggestions and task records.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("drop table if exists " + BOOK_MARK_TABLE_NAME);
		db.execSQL("drop table if exists " + SUCCESS_TASK_NOT_READ_TABLE_NAME);
		db.execSQL("drop table if exists " + SEARCHENGINE_TABLE_NAME);
		db.execSQL("drop table if exists " + SITEHISTORY_TABLE_NAME);
		db.execSQL("drop table if exists " + WEBSUGGEST_TABLE_NAME);
		onCreate(db);
		
	}
	
	/**
	 * Closes only the handle stored by onCreate and clears it, so a second call does nothing;
	 * super.close() is not called.
	 */
	@Override
	public void close() {
		if (db != null) {
			db.close();
			db = null;
		}
	}

}
