package com.cyvolio.downloadprovider.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.frame.thunder.DataCommon;
import com.cyvolio.downloadprovider.frame.thunder.DataDel;
import com.cyvolio.downloadprovider.frame.thunder.DataMovieDown;
import com.cyvolio.downloadprovider.frame.thunder.DataMovieOngoing;
import com.cyvolio.downloadprovider.frame.thunder.DataOperationRes;
import com.cyvolio.downloadprovider.frame.thunder.DataTv;
import com.cyvolio.downloadprovider.frame.thunder.PluginData;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * The local tables of the user center (collected web sites, booked channels and series, followed
 * cinemas) and of the home tab's recommendations (its plugins, one row per type and data id, and
 * the delete records sent back to the server). They live in the app's shared database
 * (model.ThunderDatabaseProvider); a plugin's data object is kept as JSON with its class name.
 */
public final class RelativeRecSqlHelper {
	private static final String WEBSITE_TABLE = "collectedwebsite";
	private static final String CHANNEL_TABLE = "bookedchannel";
	private static final String SITCOM_TABLE = "bookedsitcom";
	private static final String CINEMAS_TABLE = "cinemas";
	private static final String PLUGIN_TABLE = "netplugin";
	private static final String DEL_TABLE = "deldata";

	private static final String[] CREATE_SQL = {
		"create table if not exists " + WEBSITE_TABLE + " (_id integer primary key autoincrement,"
			+ "name text," + "icon text," + "url text unique on conflict replace" + ")",
		"create table if not exists " + CHANNEL_TABLE + " (_id integer primary key autoincrement,"
			+ "channelid text unique on conflict replace," + "name text," + "bigname text," + "detail text,"
			+ "img text," + "url text," + "category integer," + "categorystr text," + "code text,"
			+ "selection integer," + "sorttype text," + "channeltype integer" + ")",
		"create table if not exists " + SITCOM_TABLE + " (_id integer primary key autoincrement,"
			+ "sitcomid text unique on conflict replace," + "name text," + "img text," + "url text,"
			+ "current integer," + "ended integer," + "detail text," + "progress text," + "recomtime integer,"
			+ "ontop integer," + "actors text," + "mark text" + ")",
		"create table if not exists " + CINEMAS_TABLE + " (_id integer primary key autoincrement,"
			+ "cinemasid text unique on conflict replace," + "name text," + "img text," + "detailurl text,"
			+ "downurl text," + "updating integer" + ")",
		"create table if not exists " + PLUGIN_TABLE + " (_id integer primary key autoincrement,"
			+ "plgtype integer," + "dataid text," + "templet text," + "priority integer," + "ontop integer,"
			+ "refreshtime integer," + "datestr text," + "newcontent integer," + "dataclass text," + "data text,"
			+ "unique (plgtype, dataid) on conflict replace" + ")",
		"create table if not exists " + DEL_TABLE + " (_id integer primary key autoincrement,"
			+ "type integer," + "id text," + "recomtime integer," + "opttime integer" + ")"
	};

	private static RelativeRecSqlHelper sInstance;

	private final Gson gson = new Gson();
	private SQLiteDatabase checkedDb;

	private RelativeRecSqlHelper() {
	}

	public static synchronized RelativeRecSqlHelper getInstance() {
		if (sInstance == null) {
			sInstance = new RelativeRecSqlHelper();
		}
		return sInstance;
	}

	/** The shared database; its methods and these lock on it, as it may close the connection. */
	private static ThunderDatabaseProvider provider() {
		return ThunderDatabaseProvider.getInstance(BrothersApplication.getInstance());
	}

	/** Called with the provider locked; the tables are made once per opened connection. */
	private SQLiteDatabase db() {
		SQLiteDatabase db = provider().getWritableDatabase();
		if (db != checkedDb) {
			for (String sql : CREATE_SQL) {
				db.execSQL(sql);
			}
			checkedDb = db;
		}
		return db;
	}

	private int count(String table) {
		synchronized (provider()) {
			Cursor cursor = db().rawQuery("select count(*) from " + table, null);
			try {
				return cursor.moveToFirst() ? cursor.getInt(0) : 0;
			} finally {
				cursor.close();
			}
		}
	}

	private boolean delete(String table, String where, String... args) {
		synchronized (provider()) {
			return db().delete(table, where, args) > 0;
		}
	}

	private boolean insert(String table, ContentValues values) {
		synchronized (provider()) {
			return db().insert(table, null, values) != -1;
		}
	}

	// ---- collected web sites ----

	private static ContentValues websiteValues(CollectedWebsite site) {
		ContentValues values = new ContentValues();
		values.put("name", site.mWebsiteName);
		values.put("icon", site.mImgUrl);
		values.put("url", site.mWebsiteUrl);
		return values;
	}

	private static CollectedWebsite readWebsite(Cursor cursor) {
		CollectedWebsite site = new CollectedWebsite();
		site.mWebsiteName = cursor.getString(cursor.getColumnIndex("name"));
		site.mImgUrl = cursor.getString(cursor.getColumnIndex("icon"));
		site.mWebsiteUrl = cursor.getString(cursor.getColumnIndex("url"));
		return site;
	}

	public boolean insertOrUpdateCollectedWebsite(CollectedWebsite site) {
		return insert(WEBSITE_TABLE, websiteValues(site));
	}

	public void insertCollectedWebsites(List<CollectedWebsite> sites) {
		synchronized (provider()) {
			SQLiteDatabase db = db();
			db.beginTransaction();
			try {
				for (CollectedWebsite site : sites) {
					db.insert(WEBSITE_TABLE, null, websiteValues(site));
				}
				db.setTransactionSuccessful();
			} finally {
				db.endTransaction();
			}
		}
	}

	public boolean deleteCollectedWebsite(String url) {
		return delete(WEBSITE_TABLE, "url = ?", url);
	}

	public boolean deleteCollectedWebsite(List<String> urls) {
		boolean deleted = false;
		for (String url : urls) {
			deleted |= deleteCollectedWebsite(url);
		}
		return deleted;
	}

	public void deleteAllCollectedWebsite() {
		delete(WEBSITE_TABLE, null);
	}

	public int queryCollectedWebsiteCount() {
		return count(WEBSITE_TABLE);
	}

	/** In the order they were collected. */
	public List<CollectedWebsite> queryCollectedWebsite() {
		List<CollectedWebsite> sites = new ArrayList<CollectedWebsite>();
		synchronized (provider()) {
			Cursor cursor = db().query(WEBSITE_TABLE, null, null, null, null, null, "_id");
			try {
				while (cursor.moveToNext()) {
					sites.add(readWebsite(cursor));
				}
			} finally {
				cursor.close();
			}
		}
		return sites;
	}

	/** The site stored under this address, or under one that ends with it (a host name); else null. */
	public CollectedWebsite queryCollectedWebsiteByWebsiteUrl(String url) {
		synchronized (provider()) {
			Cursor cursor = db().query(WEBSITE_TABLE, null, "url = ? or substr(url, -length(?)) = ?",
					new String[] {url, url, url}, null, null, "_id", "1");
			try {
				return cursor.moveToFirst() ? readWebsite(cursor) : null;
			} finally {
				cursor.close();
			}
		}
	}

	/** Sets the collect status (1 collected, 0 not) of the recommended sites with this address. */
	public void updateSiteStatus(int status, String url) {
		if (url == null) {
			return;
		}
		synchronized (provider()) {
			for (PluginData p : queryPlugins("dataclass = ?", DataCommon.class.getName())) {
				DataCommon data = (DataCommon) p.mData;
				if (url.equals(data.mUrl)) {
					data.mStatus = status;
					insertOrUpdateNetPluginData(p);
				}
			}
		}
	}

	// ---- booked channels ----

	public boolean insertOrUpdateBookedChannel(BookedChannel channel) {
		ContentValues values = new ContentValues();
		values.put("channelid", channel.mChannelId);
		values.put("name", channel.mChannelName);
		values.put("bigname", channel.mBigName);
		values.put("detail", channel.mDetail);
		values.put("img", channel.mImgUrl);
		values.put("url", channel.mChannelUrl);
		values.put("category", channel.mCategory);
		values.put("categorystr", channel.mCategoryStr);
		values.put("code", channel.mCode);
		values.put("selection", channel.mSelection);
		values.put("sorttype", channel.mDefaultSortType);
		values.put("channeltype", channel.mChannelType);
		return insert(CHANNEL_TABLE, values);
	}

	public boolean deleteBookedChannel(String channelId) {
		return delete(CHANNEL_TABLE, "channelid = ?", channelId);
	}

	public List<BookedChannel> queryBookedChannels() {
		List<BookedChannel> channels = new ArrayList<BookedChannel>();
		synchronized (provider()) {
			Cursor c = db().query(CHANNEL_TABLE, null, null, null, null, null, "_id");
			try {
				while (c.moveToNext()) {
					BookedChannel ch = new BookedChannel();
					ch.mChannelId = c.getString(c.getColumnIndex("channelid"));
					ch.mChannelName = c.getString(c.getColumnIndex("name"));
					ch.mBigName = c.getString(c.getColumnIndex("bigname"));
					ch.mDetail = c.getString(c.getColumnIndex("detail"));
					ch.mImgUrl = c.getString(c.getColumnIndex("img"));
					ch.mChannelUrl = c.getString(c.getColumnIndex("url"));
					ch.mCategory = c.getInt(c.getColumnIndex("category"));
					ch.mCategoryStr = c.getString(c.getColumnIndex("categorystr"));
					ch.mCode = c.getString(c.getColumnIndex("code"));
					ch.mSelection = c.getInt(c.getColumnIndex("selection"));
					ch.mDefaultSortType = c.getString(c.getColumnIndex("sorttype"));
					ch.mChannelType = c.getInt(c.getColumnIndex("channeltype"));
					channels.add(ch);
				}
			} finally {
				c.close();
			}
		}
		return channels;
	}

	// ---- booked series ----

	public boolean insertOrUpdateBookedSitcom(BookedSitcom sitcom) {
		ContentValues values = new ContentValues();
		values.put("sitcomid", sitcom.mId);
		values.put("name", sitcom.mName);
		values.put("img", sitcom.mImgUrl);
		values.put("url", sitcom.mUrl);
		values.put("current", sitcom.mCurrent);
		values.put("ended", sitcom.bEnd ? 1 : 0);
		values.put("detail", sitcom.mDetail);
		values.put("progress", sitcom.mProgress);
		values.put("recomtime", sitcom.mRecomtime);
		values.put("ontop", sitcom.mOntop);
		values.put("actors", sitcom.mMainActors);
		values.put("mark", sitcom.mMark);
		return insert(SITCOM_TABLE, values);
	}

	public void insertBookedSitcoms(List<BookedSitcom> sitcoms) {
		synchronized (provider()) {
			for (BookedSitcom sitcom : sitcoms) {
				insertOrUpdateBookedSitcom(sitcom);
			}
		}
	}

	public boolean deleteBookedSitcom(String sitcomId) {
		return delete(SITCOM_TABLE, "sitcomid = ?", sitcomId);
	}

	public int queryBookedSitcomCount() {
		return count(SITCOM_TABLE);
	}

	public List<BookedSitcom> queryBookedSitcoms() {
		List<BookedSitcom> sitcoms = new ArrayList<BookedSitcom>();
		synchronized (provider()) {
			Cursor c = db().query(SITCOM_TABLE, null, null, null, null, null, "_id");
			try {
				while (c.moveToNext()) {
					BookedSitcom s = new BookedSitcom(c.getString(c.getColumnIndex("sitcomid")),
							c.getString(c.getColumnIndex("name")), c.getString(c.getColumnIndex("img")),
							c.getString(c.getColumnIndex("url")), c.getInt(c.getColumnIndex("current")),
							c.getInt(c.getColumnIndex("ended")) != 0, c.getString(c.getColumnIndex("detail")),
							c.getString(c.getColumnIndex("progress")));
					s.mRecomtime = c.getLong(c.getColumnIndex("recomtime"));
					s.mOntop = c.getInt(c.getColumnIndex("ontop"));
					s.mMainActors = c.getString(c.getColumnIndex("actors"));
					s.mMark = c.getString(c.getColumnIndex("mark"));
					sitcoms.add(s);
				}
			} finally {
				c.close();
			}
		}
		return sitcoms;
	}

	// ---- followed cinemas ----

	public boolean insertOrUpdateCinemas(CinemasItem item) {
		ContentValues values = new ContentValues();
		values.put("cinemasid", item.mCenimasId);
		values.put("name", item.mName);
		values.put("img", item.mImageUrl);
		values.put("detailurl", item.mDetailUrl);
		values.put("downurl", item.mDownUrl);
		values.put("updating", item.mIsUpdating);
		return insert(CINEMAS_TABLE, values);
	}

	public void insertCinemasList(List<CinemasItem> items) {
		synchronized (provider()) {
			for (CinemasItem item : items) {
				insertOrUpdateCinemas(item);
			}
		}
	}

	public boolean deleteCinemasItem(String cinemasId) {
		return delete(CINEMAS_TABLE, "cinemasid = ?", cinemasId);
	}

	public int queryCinemaCount() {
		return count(CINEMAS_TABLE);
	}

	public List<CinemasItem> queryCinemasList() {
		List<CinemasItem> items = new ArrayList<CinemasItem>();
		synchronized (provider()) {
			Cursor c = db().query(CINEMAS_TABLE, null, null, null, null, null, "_id");
			try {
				while (c.moveToNext()) {
					CinemasItem item = new CinemasItem();
					item.mCenimasId = c.getString(c.getColumnIndex("cinemasid"));
					item.mName = c.getString(c.getColumnIndex("name"));
					item.mImageUrl = c.getString(c.getColumnIndex("img"));
					item.mDetailUrl = c.getString(c.getColumnIndex("detailurl"));
					item.mDownUrl = c.getString(c.getColumnIndex("downurl"));
					item.mIsUpdating = c.getInt(c.getColumnIndex("updating"));
					items.add(item);
				}
			} finally {
				c.close();
			}
		}
		return items;
	}

	// ---- home tab plugins ----

	/** The id a plugin is kept under within its type; types without one keep a single row. */
	private static String dataId(Object data) {
		if (data instanceof DataCommon) {
			return ((DataCommon) data).mId;
		} else if (data instanceof DataMovieOngoing) {
			return ((DataMovieOngoing) data).mId;
		} else if (data instanceof DataMovieDown) {
			return ((DataMovieDown) data).mId;
		} else if (data instanceof DataOperationRes) {
			return ((DataOperationRes) data).mIdStr;
		} else if (data instanceof DataTv) {
			return ((DataTv) data).mIdStr;
		}
		return "";
	}

	/** The time the server recommended the plugin's item at; 0 for types without one. */
	private static long recomTime(Object data) {
		if (data instanceof DataCommon) {
			return ((DataCommon) data).mRecomTime;
		} else if (data instanceof DataMovieOngoing) {
			return ((DataMovieOngoing) data).mRecomtime;
		} else if (data instanceof DataMovieDown) {
			return ((DataMovieDown) data).mRecomtime;
		} else if (data instanceof DataOperationRes) {
			return ((DataOperationRes) data).mRecomtime;
		} else if (data instanceof DataTv) {
			return ((DataTv) data).mRecomtime;
		}
		return 0;
	}

	/** Adds the plugin, or replaces the stored one of the same type and data id. */
	public void insertOrUpdateNetPluginData(PluginData p) {
		ContentValues values = new ContentValues();
		values.put("plgtype", p.mPlgType);
		String id = dataId(p.mData);
		values.put("dataid", id == null ? "" : id);
		values.put("templet", p.mTemplet);
		values.put("priority", p.mPriority);
		values.put("ontop", p.mOnTopMode);
		values.put("refreshtime", p.mRefreshTime);
		values.put("datestr", p.mDateStr);
		values.put("newcontent", p.mNewContent);
		if (p.mData != null) {
			values.put("dataclass", p.mData.getClass().getName());
			values.put("data", gson.toJson(p.mData));
		}
		insert(PLUGIN_TABLE, values);
	}

	private List<PluginData> queryPlugins(String where, String... args) {
		List<PluginData> plugins = new ArrayList<PluginData>();
		synchronized (provider()) {
			Cursor c = db().query(PLUGIN_TABLE, null, where, args, null, null, "priority desc, _id");
			try {
				while (c.moveToNext()) {
					PluginData p = new PluginData();
					p.mPlgType = c.getInt(c.getColumnIndex("plgtype"));
					p.mTemplet = c.getString(c.getColumnIndex("templet"));
					p.mPriority = c.getLong(c.getColumnIndex("priority"));
					p.mOnTopMode = c.getInt(c.getColumnIndex("ontop"));
					p.mRefreshTime = c.getLong(c.getColumnIndex("refreshtime"));
					p.mDateStr = c.getString(c.getColumnIndex("datestr"));
					p.mNewContent = c.getInt(c.getColumnIndex("newcontent"));
					String dataClass = c.getString(c.getColumnIndex("dataclass"));
					if (dataClass != null) {
						try {
							p.mData = gson.fromJson(c.getString(c.getColumnIndex("data")), Class.forName(dataClass));
						} catch (ClassNotFoundException e) {
							continue;
						}
					}
					plugins.add(p);
				}
			} finally {
				c.close();
			}
		}
		return plugins;
	}

	/** The stored plugins of a type, highest priority first, then in the order stored. */
	public List<PluginData> queryNetPluginData(int plgType) {
		return queryPlugins("plgtype = ?", String.valueOf(plgType));
	}

	/** As queryNetPluginData; with an id, only the plugin of that data id. */
	public List<PluginData> queryOperationPlugin(int plgType, String id) {
		if (id == null) {
			return queryNetPluginData(plgType);
		}
		return queryPlugins("plgtype = ? and dataid = ?", String.valueOf(plgType), id);
	}

	/** Drops the plugin of this type and data id, and keeps its delete record for the server. */
	public void delOperationRaw(int plgType, String id) {
		synchronized (provider()) {
			List<PluginData> dropped = queryOperationPlugin(plgType, id);
			if (delete(PLUGIN_TABLE, "plgtype = ? and dataid = ?", String.valueOf(plgType), id)) {
				ContentValues values = new ContentValues();
				values.put("type", plgType);
				values.put("id", id);
				values.put("recomtime", dropped.isEmpty() ? 0 : recomTime(dropped.get(0).mData));
				values.put("opttime", System.currentTimeMillis() / 1000);
				insert(DEL_TABLE, values);
			}
		}
	}

	/** Drops the movie update (type 12) of this movie id. */
	public void delMovieDown(String id) {
		delOperationRaw(12, id);
	}

	// ---- delete records ----

	public List<DataDel> queryDelData(int type) {
		List<DataDel> dels = new ArrayList<DataDel>();
		synchronized (provider()) {
			Cursor c = db().query(DEL_TABLE, null, "type = ?", new String[] {String.valueOf(type)},
					null, null, "_id");
			try {
				while (c.moveToNext()) {
					dels.add(new DataDel(type, c.getString(c.getColumnIndex("id")),
							c.getLong(c.getColumnIndex("recomtime")), c.getLong(c.getColumnIndex("opttime"))));
				}
			} finally {
				c.close();
			}
		}
		return dels;
	}

	/** Forgets the delete record of this item, as the server has sent it again. */
	public void delPushChDelData(String id, int type) {
		delete(DEL_TABLE, "type = ? and id = ?", String.valueOf(type), id);
	}
}
