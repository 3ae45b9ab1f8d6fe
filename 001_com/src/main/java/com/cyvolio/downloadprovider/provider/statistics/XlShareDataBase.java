/*
 * Stores a browser and download app's local data in one SQLite database through SQLiteOpenHelper:
 * site navigation entries, statistics URLs, download tasks, favorites, search engines and web
 * suggestions. The nested classes hold the table and column names. onCreate uses them to build the
 * schema, and the query methods use them to map rows, by column name, into model objects. Each
 * public data method opens the database itself, runs one insert, update, delete or query, and
 * closes the database (and cursor) in a finally block, so callers hold no connection between
 * calls. Most methods swallow SQLiteException and return a default value, but findAllTask,
 * findAllSiteNote and getAllSearch let it reach the caller.
 */
package com.cyvolio.downloadprovider.provider.statistics;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.cyvolio.downloadprovider.browser.SearchEngineInfo;
import com.cyvolio.downloadprovider.model.SiteNavigation;
import com.cyvolio.downloadprovider.model.WebSuggest;
import com.cyvolio.downloadprovider.service.TaskInfo;

import java.util.ArrayList;

// 数据库访问类
public class XlShareDataBase extends SQLiteOpenHelper
{
	/**
	 * Column names for the SITE table; changing a value here changes both the schema built in
	 * onCreate and the lookups done by the site queries.
	 */
	public static class SiteNotes
	{
		public static final String TABLE_NAME = "SITE";

		public static final String _ID = "_id";
		public static final String SITE_NAME = "markname";
		public static final String SITE_ICON_WEB = "iconurl";
		public static final String SITE_ICON_LOCAL = "iconlocalpath";
		public static final String SITE_URL = "urladdr";
		public static final String SITE_ISWEB = "addtype";
		public static final String SITE_ISDEL = "SITE_ISDEL";
	}

	/**
	 * The constants name the favorites table and its columns, and the instance fields carry one
	 * row as filled by findAllFavo and searchFavoByName.
	 */
	public static class FavoNotes
	{
		public static final String TABLE_NAME = "favorites";

		public static final String _ID = "_id";
		public static final String NAME = "name";
		public static final String URL = "url";

		public int id;
		public String name;
		public String url;

		public FavoNotes()
		{

		}

		public FavoNotes(String name, String url)
		{
			this.name = name;
			this.url = url;
		}

		/**
		 * Builds insert values from name and url only; _id is left out so SQLite assigns it as the
		 * INTEGER PRIMARY KEY.
		 */
		public ContentValues toContentValues()
		{
			ContentValues cv = new ContentValues();
			cv.put(NAME, name);
			cv.put(URL, url);
			return cv;
		}

	}

	/**
	 * Holds one STATISTICS row as read by findTopStatisticsNotesRaws.
	 */
	public static class StatisticsNotes
	{
		public static final String TABLE_NAME = "STATISTICS";

		public static final String _ID = "_id";
		public static final String URL = "url";

		public int id;
		public String url;
	}

	/**
	 * Column names of the task table, read by findAllTask into TaskInfo and matched on cid by
	 * deleteTask.
	 */
	public static class TaskNotes
	{
		public static final String TABLE_NAME = "task";

		public static final String _ID = "_ID";// 本地的id
		public static final String TASK_ID = "mTaskId";
		public static final String LXTASK_ID = "mLxTaskId";
		public static final String TASK_STATE = "mTaskState";
		public static final String FILE_NAME = "mFileName";
		public static final String DOWN_SIZE = "downloadedSize";// 已下载大小
		public static final String FILE_SIZE = "fileSize";
		public static final String URL = "mUrl";
		public static final String CID = "cid";
		public static final String GCID = "gcid";
		public static final String PROGRESS = "progress";
		public static final String COOKIE = "cookie";
		public static final String FILE_TYPE = "file_type";
		public static final String FILE_NUM = "sub_file_num";// 下载的文件个数

	}

	// 数据库名
	private static final String DB_NAME = "xllixian.db";
	// 数据库版本号
	private static final int version = 9;
	// 最大收藏网址数目
	public final int MAX_SIZE = 500;

	/**
	 * The helper opens the database lazily: the first getReadableDatabase or getWritableDatabase
	 * call runs onCreate for a new file, or onUpgrade when the stored version is below version.
	 */
	public XlShareDataBase(Context context)
	{
		super(context, DB_NAME, null, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		// Column order here need not match constructor argument order elsewhere, because every
		// reader looks columns up by name with getColumnIndex.
		String CREATE_TABLE_SITE = "CREATE TABLE " + SiteNotes.TABLE_NAME + " ("
				+ SiteNotes._ID + " INTEGER PRIMARY KEY,"
				+ SiteNotes.SITE_NAME + " TEXT,"
				+ SiteNotes.SITE_ICON_LOCAL + " TEXT,"
				+ SiteNotes.SITE_ICON_WEB + " TEXT,"
				+ SiteNotes.SITE_URL + " TEXT,"
				+ SiteNotes.SITE_ISWEB + " INTEGER,"
				+ SiteNotes.SITE_ISDEL + " INTEGER"
				+ ");";

		String CREATE_TABLE_Statistics = "CREATE TABLE " + StatisticsNotes.TABLE_NAME
				+ " (" + StatisticsNotes._ID + " INTEGER PRIMARY KEY,"
				+ StatisticsNotes.URL + " TEXT"
				+ ");";
		String CREATE_TABLE_TASK = "CREATE TABLE " + TaskNotes.TABLE_NAME + " ("
				+ TaskNotes._ID + " INTEGER PRIMARY KEY,"
				+ TaskNotes.TASK_ID + " INTEGER,"
				+ TaskNotes.LXTASK_ID + " TEXT,"
				+ TaskNotes.TASK_STATE + " INTEGER,"
				+ TaskNotes.FILE_NAME + " TEXT,"
				+ TaskNotes.DOWN_SIZE + " TEXT,"
				+ TaskNotes.FILE_SIZE + " TEXT,"
				+ TaskNotes.URL + " TEXT,"
				+ TaskNotes.CID + " TEXT,"
				+ TaskNotes.GCID + " TEXT,"
				+ TaskNotes.PROGRESS + " INTEGER,"
				+ TaskNotes.COOKIE + " TEXT,"
				+ TaskNotes.FILE_TYPE + " INTEGER,"
				+ TaskNotes.FILE_NUM + " INTEGER"
				+ ");";

		String CREATE_TABLE_FAVO = "CREATE TABLE " + FavoNotes.TABLE_NAME + " ("
				+ FavoNotes._ID + " INTEGER PRIMARY KEY,"
				+ FavoNotes.NAME + " TEXT,"
				+ FavoNotes.URL + " TEXT"
				+ ");";

		String CREATE_TABLE_SEARCH = "CREATE TABLE " + "searchengine" + " ("
				+ "_id" + " INTEGER PRIMARY KEY,"
				+ "title" + " TEXT,"
				+ "urladdr" + " TEXT,"
				+ "iconweburl" + " TEXT,"
				+ "iconlocalpath" + " TEXT,"
				+ "encode" + " TEXT,"
				+ "isdefault" + " INTEGER"
				+ ");";

		String CREATE_TABLE_WEB = "CREATE TABLE " + "web_suggest" + " ("
				+ "_id" + " INTEGER PRIMARY KEY,"
				+ "name" + " TEXT,"
				+ "url" + " TEXT,"
				+ "classfication" + " TEXT,"
				+ "small_icon" + " TEXT,"
				+ "big_icon" + " TEXT,"
				+ "has_add" + " INTEGER"
				+ ");";
		// All six tables are created in one transaction; if any CREATE fails, the exception is
		// swallowed, setTransactionSuccessful is skipped and endTransaction rolls back, so none of
		// the tables are kept.
		try
		{
			db.beginTransaction();
			db.execSQL(CREATE_TABLE_SITE);
			db.execSQL(CREATE_TABLE_Statistics);
			db.execSQL(CREATE_TABLE_TASK);
			db.execSQL(CREATE_TABLE_FAVO);
			db.execSQL(CREATE_TABLE_SEARCH);
			db.execSQL(CREATE_TABLE_WEB);
			db.setTransactionSuccessful();
		}
		catch (SQLiteException e)
		{
		}
		finally
		{
			db.endTransaction();
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		// Upgrading from any older version drops all six tables and rebuilds them, so stored
		// favorites, tasks, site entries and statistics are discarded rather than migrated.
		String drop_site = " DROP TABLE IF EXISTS " + SiteNotes.TABLE_NAME;
		String drop_statistics = " DROP TABLE IF EXISTS " + StatisticsNotes.TABLE_NAME;
		String drop_task = " DROP TABLE IF EXISTS " + TaskNotes.TABLE_NAME;
		String drop_favo = " DROP TABLE IF EXISTS " + FavoNotes.TABLE_NAME;
		String drop_search = " DROP TABLE IF EXISTS " + "searchengine";
		String drop_web = " DROP TABLE IF EXISTS " + "web_suggest";
		try
		{
			db.beginTransaction();
			db.execSQL(drop_site);
			db.execSQL(drop_statistics);
			db.execSQL(drop_task);
			db.execSQL(drop_favo);
			db.execSQL(drop_search);
			db.execSQL(drop_web);
			// onCreate opens its own transaction nested inside this one; Android commits only when
			// every nested level was marked successful, so a failed create also undoes the drops.
			onCreate(db);
			db.setTransactionSuccessful();
		}
		catch (SQLiteException e)
		{
		}
		finally
		{
			db.endTransaction();
		}
	}

	// 删收藏
	public int deleteFavoByName(String name)
	{
		// Deletes every favorite whose name equals the argument, so all duplicates of that name
		// go; returns 0 when nothing matched or the database could not be opened.
		SQLiteDatabase db = null;
		int deletedRaws = 0;
		try
		{
			db = getWritableDatabase();
			deletedRaws = db.delete(FavoNotes.TABLE_NAME, FavoNotes.NAME + "=?", new String[] { name });
		}
		catch (SQLiteException e)
		{
		}
		finally
		{
			close(db);
		}
		return deletedRaws;
	}

	// 查找全部的收藏夹地址记录
	public ArrayList<FavoNotes> findAllFavo()
	{
		SQLiteDatabase db = null;
		Cursor c = null;
		// These two URLs are prepended after the query as records named "-1"; stored rows with
		// that name are skipped below, so the markers appear only once.
		String[] startString = new String[] { "wap", "www" };
		// MAX_SIZE only sets the initial capacity; the list still grows past 500 if more rows
		// exist.
		ArrayList<FavoNotes> sites = new ArrayList<FavoNotes>(MAX_SIZE);
		try
		{
			db = getReadableDatabase();
			c = db.query(FavoNotes.TABLE_NAME, null, null, null, null, null, null);
			if (c != null && c.moveToFirst())
				do
				{

					int iId = c.getColumnIndex(FavoNotes._ID);
					int iname = c.getColumnIndex(FavoNotes.NAME);
					int iurl = c.getColumnIndex(FavoNotes.URL);
					FavoNotes sn = new FavoNotes();
					sn.id = c.getInt(iId);
					sn.name = c.getString(iname);
					sn.url = c.getString(iurl);
					// Inserting at index 0 reverses the cursor order, so the last row returned
					// ends up first among the stored favorites.
					if (!sn.name.equals("-1"))
						sites.add(0, sn);

				} while (c.moveToNext());
		}
		catch (SQLiteException e)
		{
		}
		finally
		{
			close(db, c);
		}
		// Each marker goes to index 0, so "wap" is added and then pushed down by "www", giving
		// [www, wap, stored rows...]; both are added even when the table is empty or the query
		// threw.
		for (String url : startString)
		{
			sites.add(0, new FavoNotes("-1", url));// 加上特殊的记录
		}
		return sites;
	}

	// 查找收藏夹特定站点地址记录
	public ArrayList<FavoNotes> searchFavoByName(String name)
	{
		// A null or empty name returns null, not an empty list, so callers must check for null; a
		// name with no matches gives an empty list.
		if (name == null || name.equals(""))
			return null;
		SQLiteDatabase db = null;
		Cursor c = null;
		ArrayList<FavoNotes> sites = new ArrayList<FavoNotes>(MAX_SIZE);
		try
		{
			db = getReadableDatabase();
			c = db.query(FavoNotes.TABLE_NAME, null, FavoNotes.NAME + "=?", new String[] { name }, null, null, null);
			if (c != null && c.moveToFirst())
				do
				{

					int iId = c.getColumnIndex(FavoNotes._ID);
					int iname = c.getColumnIndex(FavoNotes.NAME);
					int iurl = c.getColumnIndex(FavoNotes.URL);
					FavoNotes sn = new FavoNotes();
					sn.id = c.getInt(iId);
					sn.name = c.getString(iname);
					sn.url = c.getString(iurl);
					sites.add(sn);

				} while (c.moveToNext());
		}
		catch (SQLiteException e)
		{
		}
		finally
		{
			close(db, c);
		}
		return sites;
	}

	// 插入收藏夹地址
	public long addFavo(ContentValues values)
	{
		// Returns the new row id, or -1 on failure, as addNote does.
		return addNote(values, FavoNotes.TABLE_NAME);
	}

	// 删任务
	public int deleteTask(String cid)
	{
		SQLiteDatabase db = null;
		int deletedRaws = 0;
		try
		{
			db = getWritableDatabase();
			deletedRaws = db.delete(TaskNotes.TABLE_NAME, TaskNotes.CID + "=?", new String[] { cid });
		}
		catch (SQLiteException e)
		{
		}
		finally
		{
			close(db);
		}
		return deletedRaws;
	}

	// 查找全部的任务记录
	public ArrayList<TaskInfo> findAllTask(String cid)
	{
		SQLiteDatabase db = null;
		Cursor c = null;
		ArrayList<TaskInfo> sites = new ArrayList<TaskInfo>();
		try
		{
			db = getReadableDatabase();
			// A null cid selects every task; otherwise only tasks with that cid are returned, in
			// cursor order.
			if (cid == null)// cid为null时返回全部的
			{
				c = db.query(TaskNotes.TABLE_NAME, null, null, null, null, null, null);
			}
			else
			{
				c = db.query(TaskNotes.TABLE_NAME, null, TaskNotes.CID + "=?", new String[] { cid }, null, null, null);
			}
			if (c != null && c.moveToFirst())
				do
				{
					int columindex1 = c.getColumnIndex(TaskNotes._ID);
					int colum2 = c.getColumnIndex(TaskNotes.TASK_ID);
					int colum3 = c.getColumnIndex(TaskNotes.LXTASK_ID);
					int colum4 = c.getColumnIndex(TaskNotes.TASK_STATE);
					int colum5 = c.getColumnIndex(TaskNotes.FILE_NAME);
					int colum6 = c.getColumnIndex(TaskNotes.DOWN_SIZE);
					int colum7 = c.getColumnIndex(TaskNotes.FILE_SIZE);
					int colum8 = c.getColumnIndex(TaskNotes.URL);
					int colum9 = c.getColumnIndex(TaskNotes.CID);
					int colum10 = c.getColumnIndex(TaskNotes.GCID);
					int colum11 = c.getColumnIndex(TaskNotes.PROGRESS);
					int colum12 = c.getColumnIndex(TaskNotes.COOKIE);
					int colum13 = c.getColumnIndex(TaskNotes.FILE_TYPE);
					int colum14 = c.getColumnIndex(TaskNotes.FILE_NUM);

					TaskInfo sn = new TaskInfo();
					sn.mTaskId = c.getInt(colum2);
					// LXTASK_ID is a TEXT column read with getLong, so SQLite converts the stored
					// text to a number.
					sn.mLxTaskId = c.getLong(colum3);
					sn.mTaskState = c.getInt(colum4);
					sn.mFileName = c.getString(colum5);
					// DOWN_SIZE is stored as TEXT and read as a long, like FILE_SIZE on the next
					// lines.
					sn.downloadedSize = c.getLong(colum6);
					sn.fileSize = c.getLong(colum7);
					sn.mUrl = c.getString(colum8);
					sn.cid = c.getString(colum9);
					sn.gcid = c.getString(colum10);
					sn.progress = c.getInt(colum11);
					sn.cookie = c.getString(colum12);
					sn.task_type = c.getInt(colum13);
					sn.sub_file_num = c.getInt(colum14);
					sites.add(sn);

				} while (c.moveToNext());
		}
		finally
		{
			// No catch here: an SQLiteException from the query reaches the caller after this
			// finally closes the database and cursor.
			close(db, c);
		}
		return sites;
	}

	/**
	 * Returns every SITE row, including ones flagged as deleted; unlike findAllShowSiteNote it has
	 * no catch, so SQLiteException propagates.
	 */
	public ArrayList<SiteNavigation> findAllSiteNote()
	{
		SQLiteDatabase db = null;
		Cursor c = null;
		ArrayList<SiteNavigation> sites = new ArrayList<SiteNavigation>();
		try
		{
			db = getReadableDatabase();
			c = db.query(SiteNotes.TABLE_NAME, null, null, null, null, null, null);
			if (c != null && c.moveToFirst())
				do
				{

					int iId = c.getColumnIndex(SiteNotes._ID);
					int iSiteName = c.getColumnIndex(SiteNotes.SITE_NAME);
					int iSiteIconLocal = c.getColumnIndex(SiteNotes.SITE_ICON_LOCAL);
					int iSiteIconWeb = c.getColumnIndex(SiteNotes.SITE_ICON_WEB);
					int iSiteUrl = c.getColumnIndex(SiteNotes.SITE_URL);
					int iisWeb = c.getColumnIndex(SiteNotes.SITE_ISWEB);
					int iisDel = c.getColumnIndex(SiteNotes.SITE_ISDEL);

					// The constructor takes the web icon before the local icon, the reverse of the
					// table's column order; values come from indexes looked up by name, so the
					// mapping holds.
					SiteNavigation sn = new SiteNavigation(c.getInt(iId), c.getString(iSiteName), c
							.getString(iSiteIconWeb), c.getString(iSiteIconLocal), c.getString(iSiteUrl), c
							.getInt(iisWeb), c.getInt(iisDel));
					sites.add(sn);

				} while (c.moveToNext());
		}
		finally
		{
			close(db, c);
		}
		return sites;
	}

	// 显示的且未删除的
	public ArrayList<SiteNavigation> findAllShowSiteNote()
	{
		SQLiteDatabase db = null;
		Cursor c = null;
		ArrayList<SiteNavigation> sites = new ArrayList<SiteNavigation>();
		try
		{
			db = getReadableDatabase();
			c = db.query(SiteNotes.TABLE_NAME, null, null, null, null, null, null);
			if (c != null && c.moveToFirst())
				do
				{

					int iId = c.getColumnIndex(SiteNotes._ID);
					int iSiteName = c.getColumnIndex(SiteNotes.SITE_NAME);
					int iSiteIconLocal = c.getColumnIndex(SiteNotes.SITE_ICON_LOCAL);
					int iSiteIconWeb = c.getColumnIndex(SiteNotes.SITE_ICON_WEB);
					int iSiteUrl = c.getColumnIndex(SiteNotes.SITE_URL);
					int iisWeb = c.getColumnIndex(SiteNotes.SITE_ISWEB);
					int iisDel = c.getColumnIndex(SiteNotes.SITE_ISDEL);

					SiteNavigation sn = new SiteNavigation(c.getInt(iId), c.getString(iSiteName), c
							.getString(iSiteIconWeb), c.getString(iSiteIconLocal), c.getString(iSiteUrl), c
							.getInt(iisWeb), c.getInt(iisDel));
					// Drops a row only when getIsweb() is 0 and getIsdel() is 1: a row with (0,1)
					// is hidden, while (1,1) or (0,0) is kept.
					if (sn.getIsweb() != 0 || sn.getIsdel() != 1)
						sites.add(sn);

				} while (c.moveToNext());
		}
		catch (SQLiteException e)
		{
		}
		finally
		{
			close(db, c);
		}

		return sites;
	}

	// 排序，取表top的行，从小到大排列
	public ArrayList<StatisticsNotes> findTopStatisticsNotesRaws(int raws)
	{
		SQLiteDatabase db = null;
		Cursor c = null;
		ArrayList<StatisticsNotes> sns = new ArrayList<StatisticsNotes>();
		try
		{
			db = getReadableDatabase();
			// The limit "0,raws" means offset 0 and count raws, so raws=20 returns the 20 lowest
			// ids in ascending order; the last id returned can be passed to
			// deleteTopStatisticsNoteRows to remove that batch.
			c = db.query(StatisticsNotes.TABLE_NAME, null, null, null, null, null, StatisticsNotes._ID + " ASC ", 0 + "," + String.valueOf(raws));
			if (c != null && c.moveToFirst())
				do
				{
					int iId = c.getColumnIndex(StatisticsNotes._ID);
					int url = c.getColumnIndex(StatisticsNotes.URL);
					StatisticsNotes sn = new StatisticsNotes();
					sn.id = c.getInt(iId);
					sn.url = c.getString(url);
					sns.add(sn);
				} while (c.moveToNext());
		}
		catch (SQLiteException e)
		{
		}
		finally
		{
			close(db, c);
		}
		return sns;
	}

	// 向指定的表增加一笔记录
	public long addNote(ContentValues values, String table)
	{

		SQLiteDatabase db = null;
		// -1 covers both failure paths: db.insert returns -1 on its own errors, and an
		// SQLiteException from getWritableDatabase leaves the initial value in place.
		long id = -1;
		try
		{
			db = getWritableDatabase();
			id = db.insert(table, null, values);
		}
		catch (SQLiteException e)
		{
		}
		finally
		{
			close(db);
		}
		return id;
	}

	// 增加一笔网址导航记录
	public long addSiteNote(ContentValues values)
	{
		SQLiteDatabase db = null;
		long id = -1;
		try
		{
			db = getWritableDatabase();
			id = db.insert(SiteNotes.TABLE_NAME, null, values);
		}
		catch (SQLiteException e)
		{
		}
		finally
		{
			close(db);
		}
		return id;
	}

	// 增加一笔统计记录
	public long addStatisticsNote(ContentValues values)
	{
		// Same as addNote with the table fixed to STATISTICS; rows come back in id order through
		// findTopStatisticsNotesRaws.
		SQLiteDatabase db = null;
		long id = -1;
		try
		{
			db = getWritableDatabase();
			id = db.insert(StatisticsNotes.TABLE_NAME, null, values);
		}
		catch (SQLiteException e)
		{
		}
		finally
		{
			close(db);
		}
		return id;
	}

	// 清除搜索引擎全部记录
	public int deleteAllSearchNotes()
	{
		SQLiteDatabase db = null;
		int deletedRaws = 0;
		try
		{
			db = getWritableDatabase();
			// Passing "1" rather than null as the where clause matches every row and makes delete
			// return the number removed instead of 0.
			deletedRaws = db.delete("searchengine", "1", null);
		}
		catch (SQLiteException e)
		{
		}
		finally
		{
			close(db);
		}
		return deletedRaws;
	}

	// 清除全部网址导航记录
	public int deleteAllSiteNotes()
	{
		SQLiteDatabase db = null;
		int deletedRaws = 0;
		try
		{
			db = getWritableDatabase();
			// The same "1" clause clears the whole SITE table, including rows flagged as deleted,
			// and returns how many went.
			deletedRaws = db.delete(SiteNotes.TABLE_NAME, "1", null);
		}
		catch (SQLiteException e)
		{
		}
		finally
		{
			close(db);
		}
		return deletedRaws;
	}

	// 得到整个表的网址返回
	public ArrayList<WebSuggest> getAllWebSuggest()
	{
		SQLiteDatabase db = null;
		Cursor c = null;
		ArrayList<WebSuggest> sns = new ArrayList<WebSuggest>();
		try
		{
			db = getReadableDatabase();
			// These column names are literal strings that must match CREATE_TABLE_WEB exactly,
			// including the spelling "classfication".
			c = db.query("web_suggest", null, null, null, null, null, null, null);

			if (c != null && c.moveToFirst())
				do
				{
					int _ID = c.getColumnIndex("_id");
					int _BIG_ICON = c.getColumnIndex("big_icon");
					// classfication is created as TEXT but read with getInt below, so SQLite
					// converts the stored text to an integer.
					int _CLASSIFICATION = c.getColumnIndex("classfication");
					int _HAS_ADD = c.getColumnIndex("has_add");
					int _NAME = c.getColumnIndex("name");
					int _SMALL_ICON = c.getColumnIndex("small_icon");
					int _URL = c.getColumnIndex("url");
					WebSuggest sn = new WebSuggest(//
							c.getInt(_ID),//
							c.getString(_NAME),//
							c.getString(_URL),//
							c.getInt(_CLASSIFICATION),//
							c.getString(_SMALL_ICON),//
							c.getString(_BIG_ICON),//
							c.getInt(_HAS_ADD)//
					);
					sns.add(sn);
				} while (c.moveToNext());
		}
		catch (SQLiteException e)
		{
		}
		finally
		{
			close(db, c);
		}
		return sns;
	}

	// 得到整个表的Search返回
	public ArrayList<SearchEngineInfo> getAllSearch()
	{
		SQLiteDatabase db = null;
		Cursor c = null;
		ArrayList<SearchEngineInfo> sns = new ArrayList<SearchEngineInfo>();
		try
		{
			db = getReadableDatabase();
			// Column names are literals that must match CREATE_TABLE_SEARCH; with no catch, an
			// SQLiteException reaches the caller after finally closes everything.
			c = db.query("searchengine", null, null, null, null, null, null, null);

			if (c != null && c.moveToFirst())
				do
				{
					int _ID = c.getColumnIndex("_id");
					int _TITLE = c.getColumnIndex("title");
					int _SEARCH_URL = c.getColumnIndex("urladdr");
					int _ICON_WEB = c.getColumnIndex("iconweburl");
					int _ICON_LOCAL = c.getColumnIndex("iconlocalpath");
					int _ENCODE = c.getColumnIndex("encode");
					int _DEFAULT = c.getColumnIndex("isdefault");
					// Arguments follow the constructor's order (title, web icon, local icon,
					// search URL, encode, default flag), not the table order, where urladdr comes
					// second.
					SearchEngineInfo sn = new SearchEngineInfo(//
							c.getInt(_ID),//
							c.getString(_TITLE),//
							c.getString(_ICON_WEB),//
							c.getString(_ICON_LOCAL),//
							c.getString(_SEARCH_URL),//
							c.getString(_ENCODE),//
							c.getInt(_DEFAULT)//
					);
					sns.add(sn);
				} while (c.moveToNext());
		}
		finally
		{
			close(db, c);
		}
		return sns;
	}

	public int deleteSite(int id)
	{
		SQLiteDatabase db = null;
		int deletedRaws = 0;
		try
		{
			db = getWritableDatabase();
			// "_ID" matches the _id column because SQLite column names are case-insensitive; the
			// int is bound as text, and the column's integer affinity makes "5" compare equal to
			// 5.
			deletedRaws = db.delete(SiteNotes.TABLE_NAME, "_ID=?", new String[] { id + "" });
		}
		catch (SQLiteException e)
		{
		}
		finally
		{
			close(db);
		}
		return deletedRaws;
	}

	/**
	 * Applies cv to the SITE row with that _id and returns the number of rows changed, 0 or 1
	 * since _id is the primary key; the local is named deletedRaws but holds the update count.
	 */
	public int updateSite(int id, ContentValues cv)
	{
		SQLiteDatabase db = null;
		int deletedRaws = 0;
		try
		{
			db = getWritableDatabase();
			deletedRaws = db.update(SiteNotes.TABLE_NAME, cv, "_ID=?", new String[] { id + "" });
		}
		catch (SQLiteException e)
		{
		}
		finally
		{
			close(db);
		}
		return deletedRaws;
	}

	// 删除id不大于maxId的统计记录
	public int deleteTopStatisticsNoteRows(int maxId)
	{
		SQLiteDatabase db = null;
		int delRaws = 0;
		try
		{
			db = getWritableDatabase();
			// maxId is an int concatenated into the clause, so only a number can appear there; for
			// example, if findTopStatisticsNotesRaws(20) returned ids up to 120, maxId 120 deletes
			// exactly those rows, provided nothing was inserted in between.
			delRaws = db.delete(StatisticsNotes.TABLE_NAME, StatisticsNotes._ID + "<=" + maxId, null);
		}
		catch (SQLiteException e)
		{
		}
		finally
		{
			close(db);
		}
		return delRaws;

	}

	/**
	 * Called from finally blocks where db or c may still be null if opening or querying threw; an
	 * exception from either close is printed and not rethrown, so it cannot replace the method's
	 * result.
	 */
	public void close(SQLiteDatabase db, Cursor c)
	{
		try
		{
			close(db);
			if (c != null)
			{
				c.close();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * The null check lets finally blocks call this when getReadableDatabase or getWritableDatabase
	 * threw before db was set; SQLiteOpenHelper reopens the closed database on the next get call.
	 */
	public void close(SQLiteDatabase db)
	{
		try
		{
			if (db != null)
			{
				db.close();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

}
