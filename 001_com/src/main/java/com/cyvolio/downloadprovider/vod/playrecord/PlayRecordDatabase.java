package com.cyvolio.downloadprovider.vod.playrecord;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cyvolio.downloadprovider.app.BrothersApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The play records (what was played, how far, when), in the table play_record of
 * "play_record.db". type is PlayRecordHelper.TYPE_LOCAL, TYPE_VOD or TYPE_ONLINE; the lists are
 * newest played first.
 */
public class PlayRecordDatabase extends SQLiteOpenHelper {
	private static final String TABLE = "play_record";
	private static final String[] COLUMNS = {"id", "name", "play_url", "download_url", "ref_url", "ref_id", "ref_no",
			"tag", "cid", "gcid", "size", "played_time", "total_time", "last_play_time", "type", "file_type", "vod_type",
			"tv_key", "tv_no"};
	private static PlayRecordDatabase sInstance;

	public static synchronized PlayRecordDatabase getInstance() {
		if (sInstance == null) {
			sInstance = new PlayRecordDatabase(BrothersApplication.getInstance());
		}
		return sInstance;
	}

	PlayRecordDatabase(Context context) {
		super(context, "play_record.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, play_url TEXT, "
				+ "download_url TEXT, ref_url TEXT, ref_id TEXT, ref_no INTEGER, tag TEXT, cid TEXT, gcid TEXT, "
				+ "size INTEGER, played_time INTEGER, total_time INTEGER, last_play_time INTEGER, type INTEGER, "
				+ "file_type INTEGER, vod_type INTEGER, tv_key TEXT, tv_no INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public synchronized void addRecord(PlayRecordHelper$PlayRecord record) {
		record.id = (int) getWritableDatabase().insert(TABLE, null, values(record));
	}

	public synchronized void updateRecord(int id, PlayRecordHelper$PlayRecord record) {
		getWritableDatabase().update(TABLE, values(record), "id=?", new String[] {String.valueOf(id)});
	}

	public synchronized void delAllRecord() {
		getWritableDatabase().delete(TABLE, null, null);
	}

	public synchronized void delRecordById(int id) {
		getWritableDatabase().delete(TABLE, "id=?", new String[] {String.valueOf(id)});
	}

	/** ids: the records' ids as text (PlayRecord.convertIdString). */
	public synchronized void delRecordById(Set<String> ids) {
		SQLiteDatabase db = getWritableDatabase();
		for (String id : ids) {
			db.delete(TABLE, "id=?", new String[] {id});
		}
	}

	public synchronized void delRecordByPlayUrl(String playUrl) {
		getWritableDatabase().delete(TABLE, "play_url=?", new String[] {playUrl});
	}

	public List<PlayRecordHelper$PlayRecord> getAllLocalRecord() {
		return query("type=?", new String[] {String.valueOf(PlayRecordHelper.TYPE_LOCAL)}, 0);
	}

	public List<PlayRecordHelper$PlayRecord> getAllNoLocalRecord() {
		return query("type<>?", new String[] {String.valueOf(PlayRecordHelper.TYPE_LOCAL)}, 0);
	}

	public List<PlayRecordHelper$PlayRecord> getAllOnLineRecord() {
		return query("type=?", new String[] {String.valueOf(PlayRecordHelper.TYPE_ONLINE)}, 0);
	}

	public List<PlayRecordHelper$PlayRecord> getAllVodRecord() {
		return query("type=?", new String[] {String.valueOf(PlayRecordHelper.TYPE_VOD)}, 0);
	}

	/** Records played before the time "before" (0: any time), at most count of them (0: all). */
	public List<PlayRecordHelper$PlayRecord> getAllRecord(long before, int count) {
		if (before > 0) {
			return query("last_play_time<?", new String[] {String.valueOf(before)}, count);
		}
		return query(null, null, count);
	}

	/**
	 * VOD records played before the time "before" (0: any time), at most count of them (0: all);
	 * unfinishedOnly keeps those not played to their end.
	 */
	public List<PlayRecordHelper$PlayRecord> getVodRecordFilterByCount(long before, int count, boolean unfinishedOnly) {
		StringBuilder where = new StringBuilder("type=?");
		List<String> args = new ArrayList<String>();
		args.add(String.valueOf(PlayRecordHelper.TYPE_VOD));
		if (before > 0) {
			where.append(" AND last_play_time<?");
			args.add(String.valueOf(before));
		}
		if (unfinishedOnly) {
			where.append(" AND (total_time<=0 OR played_time<total_time)");
		}
		return query(where.toString(), args.toArray(new String[args.size()]), count);
	}

	public PlayRecordHelper$PlayRecord getRecordById(int id) {
		return first(query("id=?", new String[] {String.valueOf(id)}, 1));
	}

	public PlayRecordHelper$PlayRecord getRecordByPlayUrl(String playUrl) {
		return first(query("play_url=?", new String[] {playUrl}, 1));
	}

	public PlayRecordHelper$PlayRecord getRecordByRefUrl(String refUrl) {
		return first(query("ref_url=?", new String[] {refUrl}, 1));
	}

	private static PlayRecordHelper$PlayRecord first(List<PlayRecordHelper$PlayRecord> list) {
		return list.isEmpty() ? null : list.get(0);
	}

	private synchronized List<PlayRecordHelper$PlayRecord> query(String where, String[] args, int count) {
		List<PlayRecordHelper$PlayRecord> list = new ArrayList<PlayRecordHelper$PlayRecord>();
		Cursor c = getReadableDatabase().query(TABLE, COLUMNS, where, args, null, null, "last_play_time DESC",
				count > 0 ? String.valueOf(count) : null);
		try {
			while (c.moveToNext()) {
				PlayRecordHelper$PlayRecord r = new PlayRecordHelper$PlayRecord();
				r.id = c.getInt(0);
				r.name = c.getString(1);
				r.play_url = c.getString(2);
				r.download_url = c.getString(3);
				r.ref_url = c.getString(4);
				r.ref_id = c.getString(5);
				r.ref_no = c.getInt(6);
				r.tag = c.getString(7);
				r.cid = c.getString(8);
				r.gcid = c.getString(9);
				r.size = c.getLong(10);
				r.played_time = c.getInt(11);
				r.total_time = c.getInt(12);
				r.last_play_time = c.getLong(13);
				r.type = c.getInt(14);
				r.file_type = c.getInt(15);
				r.vod_type = c.getInt(16);
				r.tv_key = c.getString(17);
				r.tv_no = c.getInt(18);
				list.add(r);
			}
		} finally {
			c.close();
		}
		return list;
	}

	private static ContentValues values(PlayRecordHelper$PlayRecord r) {
		ContentValues v = new ContentValues();
		v.put("name", r.name);
		v.put("play_url", r.play_url);
		v.put("download_url", r.download_url);
		v.put("ref_url", r.ref_url);
		v.put("ref_id", r.ref_id);
		v.put("ref_no", r.ref_no);
		v.put("tag", r.tag);
		v.put("cid", r.cid);
		v.put("gcid", r.gcid);
		v.put("size", r.size);
		v.put("played_time", r.played_time);
		v.put("total_time", r.total_time);
		v.put("last_play_time", r.last_play_time);
		v.put("type", r.type);
		v.put("file_type", r.file_type);
		v.put("vod_type", r.vod_type);
		v.put("tv_key", r.tv_key);
		v.put("tv_no", r.tv_no);
		return v;
	}
}
